package media3;

/**
 * Stand-in for media3's BinarySearchSeeker.SeekTimestampConverter, which is protected and so cannot
 * be named here: its one member.
 */
public interface SeekTimestampConverter {
    long timeUsToTargetTime(long timeUs);
}
