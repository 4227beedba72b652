/*
 * Floor combine for the guess-you-like section that hands its refresh and load-more work to an
 * IGuessYouLikeAdapter, passing itself so the adapter can fill its floors and trigger UI inserts.
 */
package cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.combine.guessyoulike;

import androidx.annotation.NonNull;

import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.combine.ILoadMore;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.floormanager.AbstractFloorCombine;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.floormanager.IUI;

public class GuessYouLikeCombine extends AbstractFloorCombine implements ILoadMore {

    private IGuessYouLikeAdapter mIGuessYouLikeAdapter;

    public GuessYouLikeCombine(int combineType, @NonNull IGuessYouLikeAdapter iGuessYouLikeAdapter) {
        super(combineType);
        this.mIGuessYouLikeAdapter = iGuessYouLikeAdapter;
    }

    @Override
    protected void onUIReady(IUI iUI, boolean isFromCache) {
        // A UI made ready from cache does not trigger a refresh, so the cached floors stay without
        // a new request.
        if (isFromCache)
            return;
        mIGuessYouLikeAdapter.onRefresh(iUI, this);
    }

    @Override
    public void onLoadMore(IUI iui) {
        mIGuessYouLikeAdapter.onLoadMore(iui, this);
    }
}
