/*
 * Shows a list of laws with their question counts, driven by the object-list LiveData of a view
 * model. onCreateView reads the arguments, builds the list and its observers, then loads; a tap on
 * a law opens the question screen with that law's question ids. checkOut switches a selection mode
 * in which rows show check boxes whose ticked law ids collect in selected, and a returned
 * COLLECT_CHANGE result reloads the list. Subclasses change where the model comes from, how the
 * question screen is started and which mode's list is loaded.
 */
package com.pelrolio.minecomponent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.activity.MineObjectQuestion2023Activity;
import com.pelrolio.minecomponent.entity.ObjectCollectEntity;
import com.pelrolio.minecomponent.viewmodel.MineCollectSubjectiveViewModel;

import java.util.HashSet;
import java.util.Set;

/**
 * The error book's normal page: the user's wrong objective questions by law. It loads into
 * MineCtbActivity's view model, whose list the export button checks; checkOut shows or hides a
 * check box on each law for the export's selection.
 */
public class MineCollectObjectFragment extends Fragment {

    /**
     * onActivityResult below tests only the resultCode, not this request code.
     */
    protected static final int REQUEST_QUESTIONS = 1;

    protected String type;
    protected boolean isFree;
    private boolean showSelect;
    /**
     * Law ids ticked while the check boxes show; cleared when the list is replaced or the boxes
     * are hidden, so ids from an old list don't linger.
     */
    private final Set<String> selected = new HashSet<>();
    private MineCollectSubjectiveViewModel model;
    private LawAdapter adapter;

    /**
     * @param type the book: "2" the error book
     */
    public static MineCollectObjectFragment newInstance(String type, boolean isFree) {
        MineCollectObjectFragment fragment = new MineCollectObjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putBoolean("is_free", isFree);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** The view model this page loads into: the activity's. */
    protected MineCollectSubjectiveViewModel createModel() {
        // Scoped to the activity, so this page and the activity share one instance and the list
        // the activity checks is the one loaded here.
        return ViewModelProviders.of(requireActivity()).get(MineCollectSubjectiveViewModel.class);
    }

    /** Whether this page holds the top-student mode's questions. */
    protected boolean isXb() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.mine_fragment_collect_object, container, false);
        // Without arguments, type stays null and isFree false; with them, a missing type falls
        // back to "2".
        if (getArguments() != null) {
            type = getArguments().getString("type", "2");
            isFree = getArguments().getBoolean("is_free", false);
        }
        TextView empty = root.findViewById(R.id.mine_collect_object_empty);
        RecyclerView list = root.findViewById(R.id.mine_collect_object_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LawAdapter();
        list.setAdapter(adapter);
        // Taps are ignored in selection mode, so picking laws never opens the question screen.
        adapter.setOnItemClickListener((a, view, position) -> {
            if (!showSelect) {
                openQuestions(adapter.getItem(position));
            }
        });

        model = createModel();
        model.getObjectList().observe(getViewLifecycleOwner(), laws -> {
            // A new list can lack laws that were ticked, so the selection is dropped before the
            // adapter gets the rows.
            selected.clear();
            adapter.setNewData(laws);
            empty.setVisibility(laws.isEmpty() ? View.VISIBLE : View.GONE);
        });
        model.errorMsg.observe(getViewLifecycleOwner(), error ->
                Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show());
        load();
        return root;
    }

    private void load() {
        // isXb() is false here and true in the top-student subclass, so the same call loads either
        // mode's questions.
        model.loadObjectList(type, isXb());
    }

    /** Opens the law's questions on the question screen, in the error book's mode of this page. */
    private void openQuestions(ObjectCollectEntity law) {
        Intent intent = new Intent(getContext(), MineObjectQuestion2023Activity.class);
        // The page type string differs by mode: "13" for the top-student page, "11" for the normal
        // one.
        intent.putExtra(MineObjectQuestion2023Activity.PAGE_TYPE_STR, isXb() ? "13" : "11");
        intent.putStringArrayListExtra(MineObjectQuestion2023Activity.QUESTION_ID_LIST, law.getIds());
        intent.putExtra("is_free", String.valueOf(isFree));
        startQuestions(intent);
    }

    /** Started from the activity, which hands this page the result (a question removed). */
    protected void startQuestions(Intent intent) {
        // Started through the activity with REQUEST_QUESTIONS; the top-student subclass overrides
        // this to start from itself.
        requireActivity().startActivityForResult(intent, REQUEST_QUESTIONS);
    }

    public boolean isShowSelect() {
        return showSelect;
    }

    /** Shows (true) or hides the check boxes; hiding them drops the selection. */
    public void checkOut(boolean show) {
        showSelect = show;
        // Hiding throws the selection away, so showing the boxes again starts with none ticked.
        if (!show) {
            selected.clear();
        }
        // checkOut can run before onCreateView has made the adapter; the flag is still stored and
        // applies when rows are later bound.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A question was removed from the book: the counts change.
        if (resultCode == MineObjectQuestion2023Activity.COLLECT_CHANGE && model != null) {
            // Reloads with the same type and mode; the observer above then replaces the rows and
            // clears the selection.
            load();
        }
    }

    private class LawAdapter extends BaseQuickAdapter<ObjectCollectEntity, BaseViewHolder> {

        LawAdapter() {
            super(R.layout.mine_item_collect_object);
        }

        @Override
        protected void convert(BaseViewHolder helper, ObjectCollectEntity item) {
            helper.setText(R.id.mine_collect_object_law, item.getLawName());
            // Shows the count as 共N题, e.g. a law with 12 questions reads 共12题.
            helper.setText(R.id.mine_collect_object_num, "共" + item.getNum() + "题");
            CheckBox check = helper.getView(R.id.mine_collect_object_check);
            // Visibility follows showSelect at bind time, which is why checkOut re-binds every row
            // with notifyDataSetChanged.
            check.setVisibility(showSelect ? View.VISIBLE : View.GONE);
            // Rows are recycled: the previous listener is removed first, so setting this law's
            // checked state does not add or remove the id of the law the row showed before.
            check.setOnCheckedChangeListener(null);
            check.setChecked(selected.contains(item.getLawId()));
            // Keyed by law id, not position, so ticks survive scrolling and rebinding.
            check.setOnCheckedChangeListener((button, checked) -> {
                if (checked) {
                    selected.add(item.getLawId());
                } else {
                    selected.remove(item.getLawId());
                }
            });
        }
    }
}
