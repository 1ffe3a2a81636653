/*
 * A plain Room entity whose public fields map one-to-one onto the movie table's columns;
 * MovieDao_Impl binds and reads them in a fixed column order.
 */
package data;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A favorite movie, one row of the `movie` table.
 */
@Entity(tableName = "movie")
public class MovieRecord {
    /**
     * The primary key, so with the DAO's REPLACE strategy, inserting a record with an existing id
     * overwrites that row.
     */
    @PrimaryKey
    @NonNull
    public String id;
    public String data;
    public String title;
    public String thumbnail;
    public String posterImage;
    public String backdropImage;

    public MovieRecord(@NonNull String id, String data, String title, String thumbnail, String posterImage,
                       String backdropImage) {
        this.id = id;
        this.data = data;
        this.title = title;
        this.thumbnail = thumbnail;
        this.posterImage = posterImage;
        this.backdropImage = backdropImage;
    }
}
