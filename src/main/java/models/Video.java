/*
 * Keeps only the name and the YouTube key. getUrl and getThumbnail join the key into fixed YouTube
 * address templates on every call.
 */
package models;

/**
 * A YouTube video of a movie.
 */
public class Video {
    private final String name;
    private final String key;

    public Video(String name, String key) {
        this.name = name;
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return "https://www.youtube.com/watch?v=" + key;
    }

    public String getThumbnail() {
        return "https://img.youtube.com/vi/" + key + "/0.jpg";
    }
}
