/*
 * Supplies ListViewModel with the path movie/popular and inherits all of its loading.
 */
package viewmodels;

import android.app.Application;

/**
 * The popular movies.
 */
public class MovieViewModel extends ListViewModel {
    public MovieViewModel(Application application) {
        super(application);
    }

    @Override
    protected String getPath() {
        return "movie/popular";
    }
}
