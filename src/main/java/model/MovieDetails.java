/*
 * Extends Movie by copying the base movie's six fields and adding the values from a details
 * answer; every field but favorite is fixed at construction. The boxed Double and Integer fields
 * let an absent rating, runtime, budget or revenue be null, while voteCount is a plain int.
 * getReleaseDate, getPosterPath and getBackdropPath are aliases for the inherited data,
 * posterImage and backdropImage getters.
 */
package model;

/**
 * Everything the about tab shows of one movie, and whether it is a favorite. Image paths are full
 * URLs, or null when the movie has none.
 */
public class MovieDetails extends Movie {
    /**
     * Boxed so it can hold null. MovieParser passes optDouble's result, which is 0 when
     * vote_average is absent.
     */
    private final Double rating;
    private final int voteCount;
    private final String overview;
    private final String tagline;
    private final String originalTitle;
    private final Integer runtime;
    private final String productionCountries;
    private final String genres;
    private final Integer budget;
    private final Integer revenue;
    private final String status;
    /**
     * The only mutable field. The constructor does not take it, so it starts false until a caller
     * sets it.
     */
    private boolean favorite;

    public MovieDetails(Movie movie, Double rating, int voteCount, String overview, String tagline,
                        String originalTitle, Integer runtime, String productionCountries, String genres,
                        Integer budget, Integer revenue, String status) {
        super(movie.getId(), movie.getTitle(), movie.getData(), movie.getThumbnail(), movie.getPosterImage(),
                movie.getBackdropImage());
        this.rating = rating;
        this.voteCount = voteCount;
        this.overview = overview;
        this.tagline = tagline;
        this.originalTitle = originalTitle;
        this.runtime = runtime;
        this.productionCountries = productionCountries;
        this.genres = genres;
        this.budget = budget;
        this.revenue = revenue;
        this.status = status;
    }

    public Double getRating() {
        return rating;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public String getOverview() {
        return overview;
    }

    public String getTagline() {
        return tagline;
    }

    public String getOriginalTitle() {
        return originalTitle;
    }

    public String getReleaseDate() {
        return getData();
    }

    public Integer getRuntime() {
        return runtime;
    }

    public String getProductionCountries() {
        return productionCountries;
    }

    public String getGenres() {
        return genres;
    }

    public Integer getBudget() {
        return budget;
    }

    public Integer getRevenue() {
        return revenue;
    }

    public String getStatus() {
        return status;
    }

    /**
     * An exact, case-sensitive match: a status of "released" or null gives false.
     */
    public boolean isReleased() {
        return "Released".equals(status);
    }

    public String getPosterPath() {
        return getPosterImage();
    }

    public String getBackdropPath() {
        return getBackdropImage();
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
