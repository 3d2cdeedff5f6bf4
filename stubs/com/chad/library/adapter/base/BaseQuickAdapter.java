// Replacement for BaseRecyclerViewAdapterHelper (com.chad.library), written from this app's callers: only the members the app calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Rows: [header] + data (or the empty view) + [load-more footer]. Positions given to listeners and
 * taken by the data methods are data positions.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    static final int HEADER_VIEW = 0x10000111, LOADING_VIEW = 0x10000222, EMPTY_VIEW = 0x10000555;
    private static final int LOAD_DEFAULT = 0, LOAD_LOADING = 1, LOAD_FAIL = 2, LOAD_END = 3;

    protected Context mContext;
    protected List<T> mData;
    protected int mLayoutResId;

    private LinearLayout mHeaderLayout;
    private FrameLayout mEmptyLayout;
    private boolean mHeadAndEmpty;
    private MultiTypeDelegate<T> mMultiTypeDelegate;
    private OnItemClickListener mOnItemClickListener;
    OnItemChildClickListener mOnItemChildClickListener;

    private RequestLoadMoreListener mLoadMoreListener;
    private RecyclerView mRecyclerView;
    private LoadMoreView mLoadMoreView;
    private int mLoadStatus = LOAD_DEFAULT;
    private boolean mLoadEndGone;
    private boolean mDisableIfNotFullPage;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    // ---- data ----

    @NonNull
    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        mLoadStatus = LOAD_DEFAULT;
        notifyDataSetChanged();
    }

    public void replaceData(@NonNull Collection<? extends T> data) {
        if (data != mData) {
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(@NonNull T data) {
        mData.add(data);
        notifyDataInserted(mData.size() - 1, 1);
    }

    public void addData(int position, @NonNull T data) {
        mData.add(position, data);
        notifyDataInserted(position, 1);
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyDataInserted(mData.size() - newData.size(), newData.size());
    }

    public void addData(int position, @NonNull Collection<? extends T> newData) {
        mData.addAll(position, newData);
        notifyDataInserted(position, newData.size());
    }

    public void remove(int position) {
        mData.remove(position);
        if (mData.isEmpty()) {
            notifyDataSetChanged(); // the empty view or the footer changes too
        } else {
            // Unlike the library, whose remove also calls notifyItemRangeChanged for the rows
            // below the removed one, this stub reports only the removal, or the whole set once the
            // list is empty.
            notifyItemRemoved(getHeaderLayoutCount() + position);
        }
    }

    private void notifyDataInserted(int position, int count) {
        if (mData.size() == count) {
            notifyDataSetChanged(); // was empty: the empty view goes, the footer may come
        } else {
            notifyItemRangeInserted(getHeaderLayoutCount() + position, count);
        }
    }

    // ---- header and empty view ----

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        if (mHeaderLayout.getChildCount() == 1) {
            notifyDataSetChanged();
        }
    }

    public void setHeaderView(View header) {
        if (getHeaderLayoutCount() == 0) {
            addHeaderView(header);
        } else if (mHeaderLayout.getChildAt(0) != header) {
            mHeaderLayout.removeViewAt(0);
            mHeaderLayout.addView(header, 0);
        }
    }

    public void removeHeaderView(View header) {
        if (getHeaderLayoutCount() == 0) {
            return;
        }
        mHeaderLayout.removeView(header);
        if (mHeaderLayout.getChildCount() == 0) {
            notifyDataSetChanged();
        }
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void setEmptyView(int layoutResId, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        boolean added = mEmptyLayout == null;
        if (added) {
            mEmptyLayout = new FrameLayout(view.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        }
        // changed in place: the shown empty row's params carry its view holder
        mEmptyLayout.getLayoutParams().width = view.getLayoutParams().width;
        mEmptyLayout.getLayoutParams().height = view.getLayoutParams().height;
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(view);
        if (added && mData.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        mHeadAndEmpty = isHeadAndEmpty;
    }

    private boolean isEmptyShown() {
        return mEmptyLayout != null && mData.isEmpty();
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        mLoadStatus = LOAD_DEFAULT;
    }

    /** A list whose rows do not fill the RecyclerView ends loading more instead of asking. */
    public void disableLoadMoreIfNotFullPage() {
        // Unlike the library, which turns load more off and checks only once, shortly after the
        // call, whether the rows fill the screen, this stub keeps the flag set. Every later
        // request checks canScrollVertically in both directions and ends loading with the footer
        // gone when neither direction can scroll.
        mDisableIfNotFullPage = true;
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        mLoadMoreView = loadMoreView;
    }

    public void loadMoreComplete() {
        setLoadStatus(LOAD_DEFAULT, false);
    }

    public void loadMoreFail() {
        setLoadStatus(LOAD_FAIL, false);
    }

    public void loadMoreEnd(boolean gone) {
        setLoadStatus(LOAD_END, gone);
    }

    private boolean hasLoadMoreRow() {
        return mLoadMoreListener != null && mLoadMoreView != null && !mData.isEmpty()
                && !(mLoadStatus == LOAD_END && mLoadEndGone);
    }

    private void setLoadStatus(int status, boolean gone) {
        boolean had = hasLoadMoreRow();
        mLoadStatus = status;
        mLoadEndGone = gone;
        boolean has = hasLoadMoreRow();
        int pos = getHeaderLayoutCount() + mData.size();
        if (had && has) {
            notifyItemChanged(pos);
        } else if (had) {
            notifyItemRemoved(pos);
        } else if (has) {
            notifyItemInserted(pos);
        }
    }

    private void bindLoadMore(BaseViewHolder holder) {
        holder.setGone(mLoadMoreView.getLoadingViewId(), mLoadStatus <= LOAD_LOADING)
                .setGone(mLoadMoreView.getLoadFailViewId(), mLoadStatus == LOAD_FAIL)
                .setGone(mLoadMoreView.getLoadEndViewId(), mLoadStatus == LOAD_END);
        if (mLoadStatus == LOAD_DEFAULT) {
            mLoadStatus = LOAD_LOADING;
            mRecyclerView.post(() -> {
                if (mLoadStatus != LOAD_LOADING) {
                    return;
                }
                if (mDisableIfNotFullPage && !mRecyclerView.canScrollVertically(1)
                        && !mRecyclerView.canScrollVertically(-1)) {
                    loadMoreEnd(true);
                } else {
                    mLoadMoreListener.onLoadMoreRequested();
                }
            });
        }
    }

    // ---- types and listeners ----

    public void setMultiTypeDelegate(MultiTypeDelegate<T> multiTypeDelegate) {
        mMultiTypeDelegate = multiTypeDelegate;
    }

    public MultiTypeDelegate<T> getMultiTypeDelegate() {
        return mMultiTypeDelegate;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        if (isEmptyShown()) {
            return (mHeadAndEmpty ? getHeaderLayoutCount() : 0) + 1;
        }
        return getHeaderLayoutCount() + mData.size() + (hasLoadMoreRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        int header = getHeaderLayoutCount();
        if (isEmptyShown()) {
            return mHeadAndEmpty && position < header ? HEADER_VIEW : EMPTY_VIEW;
        }
        if (position < header) {
            return HEADER_VIEW;
        }
        int index = position - header;
        if (index < mData.size()) {
            return mMultiTypeDelegate == null ? 0 : mMultiTypeDelegate.getItemType(mData.get(index));
        }
        return LOADING_VIEW;
    }

    static boolean isFixedViewType(int type) {
        return type == HEADER_VIEW || type == EMPTY_VIEW || type == LOADING_VIEW;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        K holder;
        if (viewType == HEADER_VIEW) {
            holder = createHolder(mHeaderLayout);
        } else if (viewType == EMPTY_VIEW) {
            holder = createHolder(mEmptyLayout);
        } else if (viewType == LOADING_VIEW) {
            holder = createHolder(inflate(mLoadMoreView.getLayoutId(), parent));
            holder.itemView.setOnClickListener(v -> { // tapping the fail view retries
                if (mLoadStatus == LOAD_FAIL) {
                    setLoadStatus(LOAD_DEFAULT, false);
                }
            });
        } else {
            holder = createHolder(inflate(mMultiTypeDelegate == null ? mLayoutResId
                    : mMultiTypeDelegate.getLayoutId(viewType), parent));
        }
        return holder;
    }

    private View inflate(int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    @SuppressWarnings("unchecked")
    private K createHolder(View view) {
        BaseViewHolder holder = new BaseViewHolder(view);
        holder.mAdapter = this;
        return (K) holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        int type = holder.getItemViewType();
        if (type == LOADING_VIEW) {
            bindLoadMore(holder);
        } else if (!isFixedViewType(type)) {
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(
                        this, v, holder.getLayoutPosition() - getHeaderLayoutCount()));
            }
            convert(holder, mData.get(position - getHeaderLayoutCount()));
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) { // header, empty view and footer take a whole line
            GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFixedViewType(getItemViewType(position)) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
