/*
 * Declares the video feature's Dagger component. It depends on AppComponent for Retrofit.Builder
 * and OkHttpClient, installs VideoModule, and carries VideoScope, so the module's VideoScope
 * bindings are held once per component instance.
 */
package com.dortanor.zd_video.di;

import com.dortanor.zd_common.di.component.AppComponent;
import com.dortanor.zd_common.di.scope.VideoScope;
import com.dortanor.zd_video.MediaFragment;
import com.dortanor.zd_video.activity.RecycleVideoActivity;
import com.dortanor.zd_video.activity.VideoDetailActivity;
import com.dortanor.zd_video.business.main.VideoMainActivity;
import com.dortanor.zd_video.fragment.VideoListFragment;
import com.dortanor.zd_video.model.DataManager;
import com.dortanor.zd_video.tiktok.TikTokActivity;
import com.dortanor.zd_video.tiktok.TikTokFragment;

import dagger.Component;

@VideoScope
@Component(dependencies = AppComponent.class, modules = VideoModule.class)
public interface VideoComponent {
    /**
     * Hands a DataManager to code outside injection. DaggerVideoComponent builds a new one on each
     * call.
     */
    DataManager getDataManager();

    void inject(VideoMainActivity activity);

    void inject(MediaFragment fragment);

    void inject(VideoDetailActivity activity);

    void inject(VideoListFragment fragment);

    void inject(RecycleVideoActivity activity);

    void inject(TikTokFragment fragment);

    void inject(TikTokActivity activity);
}
