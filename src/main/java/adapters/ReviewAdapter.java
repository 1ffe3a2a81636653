/*
 * Binds a list of reviews to a RecyclerView, one item_review row per review showing its author and
 * content; updateReviews swaps the list and redraws the rows.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stream.indiamatch.livetv.R;

import java.util.List;

import models.Review;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ReviewViewHolder> {

    /**
     * Caches the author and content text views, found once per inflated row.
     */
    static class ReviewViewHolder extends RecyclerView.ViewHolder {
        final TextView author;
        final TextView content;

        ReviewViewHolder(View itemView) {
            super(itemView);
            author = itemView.findViewById(R.id.review_author);
            content = itemView.findViewById(R.id.review_content);
        }
    }

    /**
     * This is the caller's list itself, not a copy. getItemCount and onBindViewHolder read it
     * directly, so a null list makes them throw.
     */
    private List<Review> reviews;

    public ReviewAdapter(List<Review> reviews) {
        this.reviews = reviews;
    }

    public void updateReviews(List<Review> reviews) {
        this.reviews = reviews;
        // The old and new lists are not compared, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReviewViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review, parent, false));
    }

    @Override
    public void onBindViewHolder(ReviewViewHolder holder, int position) {
        Review review = reviews.get(position);
        holder.author.setText(review.getAuthor());
        holder.content.setText(review.getContent());
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }
}
