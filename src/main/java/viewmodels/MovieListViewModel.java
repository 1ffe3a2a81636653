/*
 * Supplies ListViewModel with the path movie/top_rated; all paging and posting logic is inherited.
 */
package viewmodels;

import android.app.Application;

/**
 * The top-rated movies.
 */
public class MovieListViewModel extends ListViewModel {
    public MovieListViewModel(Application application) {
        super(application);
    }

    @Override
    protected String getPath() {
        return "movie/top_rated";
    }
}
