/*
 * An immutable movie value. The main constructor takes all six fields, and the second copies them
 * from a stored MovieRecord, so a favorite read back from the database becomes the same type the
 * lists show.
 */
package model;

import java.io.Serializable;

import data.MovieRecord;

/**
 * One movie of a list. It travels to the details screen as the "extra_movie" intent extra.
 */
public class Movie implements Serializable {
    /**
     * Width over height. A poster 200 wide is 200 / (2/3) = 300 tall, and a backdrop 300 wide is
     * 300 / 1.5 = 200 tall.
     */
    public static final double posterAspectRatio = 2.0 / 3.0;
    public static final double backdropAspectRatio = 1.5;

    private final String id;
    private final String title;
    // The release date.
    private final String data;
    private final String thumbnail;
    private final String posterImage;
    private final String backdropImage;

    public Movie(String id, String title, String data, String thumbnail, String posterImage, String backdropImage) {
        this.id = id;
        this.title = title;
        this.data = data;
        this.thumbnail = thumbnail;
        this.posterImage = posterImage;
        this.backdropImage = backdropImage;
    }

    public Movie(MovieRecord record) {
        // The argument order differs between the two: MovieRecord has data before title, while
        // this constructor takes title before data.
        this(record.id, record.title, record.data, record.thumbnail, record.posterImage, record.backdropImage);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getData() {
        return data;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getPosterImage() {
        return posterImage;
    }

    public String getBackdropImage() {
        return backdropImage;
    }
}
