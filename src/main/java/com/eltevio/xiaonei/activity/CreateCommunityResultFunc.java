/*
 * Links two requests in the Rx chain by turning the create-community reply into the next step. The
 * reply is stored on the activity first. It then becomes an error for the subscriber, or it is
 * replaced by a switchApp request that moves to the new community.
 */
package com.eltevio.xiaonei.activity;

import com.eltevio.api.ApiClient;
import com.eltevio.dgc.entity.api.CreateCommunityApi;
import com.eltevio.dgc.entity.api.SwitchAppApi;
import com.eltevio.dgc.util.session.UserSession;

import rx.Observable;
import rx.functions.Func1;

/**
 * 创建社群的应答：记下 createApi（startLogin 要读），成功后切换到新社群；失败转成错误交给订阅者
 */
class CreateCommunityResultFunc implements Func1<CreateCommunityApi, Observable<SwitchAppApi>> {

    final CreateCommunityActivity activity;

    CreateCommunityResultFunc(CreateCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<SwitchAppApi> call(CreateCommunityApi api) {
        // Stored before the success check, so even a null or failed reply overwrites what the
        // activity held before.
        activity.createApi = api;
        if (api == null || !api.isRet()) {
            // The message falls back to the fixed text when the reply or its msg is null.
            // CreateCommunitySubscriber.onError shows this text.
            return Observable.error(new IllegalStateException(api == null || api.msg == null ? "创建失败" : api.msg));
        }
        // Switches from the current user's uid to the uid the reply returned, and passes null as
        // the second argument.
        return ApiClient.getApi().switchApp(api.app_kind, null, UserSession.getInstance().getUid(), api.uid);
    }
}
