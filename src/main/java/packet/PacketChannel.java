package packet;

/**
 * The channel a request went out on.
 */
public class PacketChannel {
}
