package protocol;

/**
 * One entry of a batch report; the caller encodes it.
 */
public abstract class ReportItem extends RequestBody {
}
