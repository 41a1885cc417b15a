package model;

/**
 * A stream that the radio can play.
 */
public class StreamItem {
    private final String streamUrl;

    public StreamItem(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public String getStreamUrl() {
        return streamUrl;
    }
}
