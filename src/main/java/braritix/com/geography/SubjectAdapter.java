/*
 * Keeps the full list and a shown list. Binding, item count and click positions all read the shown
 * list, while filtering always scans the full one. getFilter returns a new Filter each call.
 * performFiltering builds a fresh list of matches, and Android's Filter runs it off the main
 * thread. publishResults then swaps that list in and rebinds every row. Clicks go to a single
 * ItemListener set after construction.
 */
package braritix.com.geography;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Rows of the home screen. The filter keeps the subjects whose name holds the query, ignoring
 * case; positions passed to the listener are positions in the filtered list.
 */
public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.SubjectViewHolder> implements Filterable {

    private ArrayList<Subject> subjects;
    private ArrayList<Subject> filteredSubjects;
    private Context context;
    private ItemListener itemListener;

    public interface ItemListener {
        void OnItemClick(int position);
    }

    public SubjectAdapter(ArrayList<Subject> subjects, Context context) {
        this.subjects = subjects;
        // Both fields point at the same list until the first filter result arrives, so the shown
        // list starts out as the full one. Nothing here changes the full list.
        this.filteredSubjects = subjects;
        this.context = context;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @NonNull
    @Override
    public SubjectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.subject_row, parent, false);
        return new SubjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubjectViewHolder holder, int position) {
        // Positions index the shown list, so after a search position 0 is the first match, not the
        // first subject.
        Subject subject = filteredSubjects.get(position);
        holder.logoImageView.setImageResource(subject.getLogoId());
        holder.nameTextView.setText(subject.getName());
        holder.mcqsCountTextView.setText(subject.getMcqsCount());
    }

    @Override
    public int getItemCount() {
        return filteredSubjects.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Query and name are both lowercased. An empty query is contained in every name,
                // so it brings back the full list. Example: "GEO" becomes "geo" and keeps
                // "Geography" and "Geology".
                String query = constraint.toString().toLowerCase();
                ArrayList<Subject> matches = new ArrayList<>();
                for (Subject subject : subjects) {
                    if (subject.getName().toLowerCase().contains(query)) {
                        matches.add(subject);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast holds because performFiltering always puts an ArrayList<Subject> in
                // values.
                filteredSubjects = (ArrayList<Subject>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    class SubjectViewHolder extends RecyclerView.ViewHolder {
        ImageView logoImageView;
        TextView nameTextView;
        TextView mcqsCountTextView;

        SubjectViewHolder(@NonNull View itemView) {
            super(itemView);
            logoImageView = itemView.findViewById(R.id.img_logo);
            nameTextView = itemView.findViewById(R.id.tv_name);
            mcqsCountTextView = itemView.findViewById(R.id.tv_mcqs);
            // The listener reads the itemListener field when the click happens, so a listener set
            // after the rows were created still receives the clicks.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemListener.OnItemClick(getAdapterPosition());
                }
            });
        }
    }
}
