/*
 * An immutable review holding an author and a text, which ReviewAdapter shows one per row.
 */
package models;

public class Review {
    private final String author;
    private final String content;

    public Review(String author, String content) {
        this.author = author;
        this.content = content;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }
}
