// Stand-in for the support list fragment: mList its ListView, ensureList, onListItemClick,
// setEmptyText, setListAdapter, and setListShown to show the list or the progress view.
package androidx.fragment.app;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ListFragment extends Fragment {
    public ListView mList;
    public TextView emptyView;
    public View progressView;
    public View listContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        ProgressBar progress = new ProgressBar(inflater.getContext());
        root.addView(progress, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        FrameLayout lists = new FrameLayout(inflater.getContext());
        ListView list = new ListView(inflater.getContext());
        list.setId(android.R.id.list);
        TextView empty = new TextView(inflater.getContext());
        empty.setId(android.R.id.empty);
        empty.setGravity(Gravity.CENTER);
        lists.addView(list, new FrameLayout.LayoutParams(-1, -1));
        lists.addView(empty, new FrameLayout.LayoutParams(-1, -1));
        root.addView(lists, new FrameLayout.LayoutParams(-1, -1));
        progressView = progress;
        listContainer = lists;
        return root;
    }

    public void ensureList() {
        if (mList != null) return;
        View root = getView();
        mList = (ListView) root.findViewById(android.R.id.list);
        emptyView = (TextView) root.findViewById(android.R.id.empty);
        mList.setEmptyView(emptyView);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onListItemClick((ListView) parent, view, position, id);
            }
        });
    }

    public void onListItemClick(ListView list, View view, int position, long id) {
    }

    public void setEmptyText(CharSequence text) {
        ensureList();
        emptyView.setText(text);
    }

    public void setListAdapter(ListAdapter adapter) {
        ensureList();
        mList.setAdapter(adapter);
    }

    public void setListShown(boolean shown, boolean animate) {
        ensureList();
        // The animate argument is ignored here; the support ListFragment fades the progress view
        // and the list in and out when it is true.
        progressView.setVisibility(shown ? View.GONE : View.VISIBLE);
        listContainer.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        mList = null;
        super.onDestroyView();
    }
}
