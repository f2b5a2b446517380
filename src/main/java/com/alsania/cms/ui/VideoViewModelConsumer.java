/*
 * Passes an RxJava callback to one of VideoViewModel's static handlers, together with the view
 * model it was built with. Even selectors 0–8 are success paths and cast to the matching response
 * type. Odd selectors are failures and expect a Throwable; selector 9 and any unlisted value both
 * reach onDetailError. These numbers have to match the ones VideoViewModel passes in each
 * subscribe call.
 */
package com.alsania.cms.ui;

import com.alsania.network.response.RVodDetailsResp;
import com.alsania.network.response.RVodListResp;
import com.alsania.network.response.RVodTypeResp;

import io.reactivex.functions.Consumer;

/**
 * Implements the raw Consumer type, so every cast below depends on the selector the instance was
 * built with.
 */
public final class VideoViewModelConsumer implements  Consumer {

    public VideoViewModelConsumer(VideoViewModel viewModel, int selector)
    {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    public final void accept(Object obj)
    {
        switch(selector)
        {
        case 2:
            VideoViewModel.onHomeVideosLoaded(viewModel, (RVodListResp)obj);
            return;

        case 3:
            VideoViewModel.onHomeVideosError(viewModel, (Throwable)obj);
            return;

        case 0:
            VideoViewModel.onSearchResult(viewModel, (RVodListResp)obj);
            return;

        case 1:
            VideoViewModel.onSearchError(viewModel, (Throwable)obj);
            return;

        case 4:
            VideoViewModel.onVideosByTypeLoaded(viewModel, (RVodListResp)obj);
            return;

        case 5:
            VideoViewModel.onVideosByTypeError(viewModel, (Throwable)obj);
            return;

        case 6:
            VideoViewModel.onTypesLoaded(viewModel, (RVodTypeResp)obj);
            return;

        case 7:
            VideoViewModel.onTypesError(viewModel, (Throwable)obj);
            return;

        case 8:
            VideoViewModel.onDetailLoaded(viewModel, (RVodDetailsResp)obj);
            return;

        // Selector 9, which details() uses for failures, arrives here along with any other number
        // not listed above.
        default:
            VideoViewModel.onDetailError(viewModel, (Throwable)obj);
            break;
        }
    }


    private final int selector;
    private final VideoViewModel viewModel;
}
