// Stand-in for the shrunken list fragment: k0 its ListView, J0 ensure the list, K0 item click,
// L0 empty text, M0 set the adapter, N0 show the list or the progress view.
package b.m.b;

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

public class s0 extends l {
    public ListView k0;
    public TextView emptyView;
    public View progressView;
    public View listContainer;

    @Override
    public View W(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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

    public void J0() {
        if (k0 != null) return;
        View root = getView();
        k0 = (ListView) root.findViewById(android.R.id.list);
        emptyView = (TextView) root.findViewById(android.R.id.empty);
        k0.setEmptyView(emptyView);
        k0.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                K0((ListView) parent, view, position, id);
            }
        });
    }

    public void K0(ListView list, View view, int position, long id) {
    }

    public void L0(CharSequence text) {
        J0();
        emptyView.setText(text);
    }

    public void M0(ListAdapter adapter) {
        J0();
        k0.setAdapter(adapter);
    }

    public void N0(boolean shown, boolean animate) {
        J0();
        progressView.setVisibility(shown ? View.GONE : View.VISIBLE);
        listContainer.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        k0 = null;
        super.onDestroyView();
    }
}
