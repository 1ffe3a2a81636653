/*
 * Exposes every stored movie record as LiveData, taken once from the shared MovieDatabase when the
 * ViewModel is built; observers see whatever the DAO's getAll LiveData emits.
 */
package viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.stream.indiamatch.livetv.data.database.MovieDatabase;

import java.util.List;

import data.MovieRecord;

public class FavoritesViewModel extends AndroidViewModel {
    private final LiveData<List<MovieRecord>> favorites;

    public FavoritesViewModel(Application application) {
        super(application);
        // Obtained once, so every getFavorites call returns this same LiveData.
        favorites = MovieDatabase.getInstance(application).movieDao().getAll();
    }

    public LiveData<List<MovieRecord>> getFavorites() {
        return favorites;
    }
}
