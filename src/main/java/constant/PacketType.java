package constant;

/**
 * File-service packet types with their wire codes.
 */
public enum PacketType {
	ShakeHands_One(1), ShakeHands_Two(2), GetBusiData(3), UpLoad(4), Download(5), Extra_Address_Tracker(6);

	private final int value;

	PacketType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static PacketType valueOf(int value) {
		for (PacketType type : values()) {
			if (type.value == value) {
				return type;
			}
		}
		throw new IllegalArgumentException("packet type " + value);
	}
}
