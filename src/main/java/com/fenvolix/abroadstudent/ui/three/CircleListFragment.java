/*
 * Lists circle posts in a paged list and handles follow, collect, like and share actions on single
 * rows. getApi picks the request from type and firstType, and RxBus events either change the sort
 * key or force a reload. Each action method packs itself, the bean, the boxed position and a join
 * point into a closure and passes it to InterceptAspectJ, which may proceed into the matching
 * static do-method. That method sends the request, and an observer flips the bean's flag and
 * refreshes the row. setType and setFirstType must be called before the list loads and the adapter
 * is wrapped.
 */
package com.fenvolix.abroadstudent.ui.three;

import android.view.View;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.xuexiang.xaop.annotation.Intercept;
import com.xuexiang.xaop.aspectj.InterceptAspectJ;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.CircleAdapter;
import com.fenvolix.abroadstudent.api.WebUrl;
import com.fenvolix.abroadstudent.bean.CircleBean;
import com.fenvolix.abroadstudent.event.CircleEvent;
import com.fenvolix.abroadstudent.event.UpdateCircleEvent;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.EmptyUtil;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.abroadstudent.util.UrlUtil;
import com.fenvolix.common.base.BaseListFragment;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.util.ToastUtil;

import io.reactivex.Observable;

import java.lang.annotation.Annotation;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class CircleListFragment extends BaseListFragment<CircleBean, CircleAdapter> implements CircleAdapter
        .CircleActionListener {

    private static Annotation attentionAnnotation;
    private static Annotation collectAnnotation;
    private static Annotation goodAnnotation;
    /**
     * Static join-point descriptions for the three action methods, built once in the static
     * initializer before any action can run.
     */
    private static JoinPoint.StaticPart attentionStaticPart;
    private static JoinPoint.StaticPart collectStaticPart;
    private static JoinPoint.StaticPart goodStaticPart;

    /**
     * Passed to the adapter as the circle type and sent with the list requests; with type "1", the
     * value "0" selects followAllDynamic.
     */
    private String firstType;
    /**
     * typeId and byId keep their initial values everywhere in this class; byId is also sent with
     * follow and like requests.
     */
    private String typeId = "";
    private String byId = "0";
    /**
     * Sort key sent with every list request; it starts as "3" and is replaced by each
     * CircleEvent's typeId.
     */
    private String sort = "3";
    /**
     * Selects the request in getApi: "0" all posts, "1" followed posts, "2" own posts.
     */
    private String type;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        // Each signature gives the method name, declaring class, parameter types and names, and
        // void return of one action method below; the join points built in those methods refer to
        // these parts.
        Factory factory = new Factory("CircleListFragment.java", CircleListFragment.class);
        attentionStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onAttention", "com.fenvolix.abroadstudent.ui.three.CircleListFragment",
                        "com.fenvolix.abroadstudent.bean.CircleBean:int", "bean:position", "", "void"), 126);
        collectStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCollect", "com.fenvolix.abroadstudent.ui.three.CircleListFragment",
                        "com.fenvolix.abroadstudent.bean.CircleBean:int", "bean:position", "", "void"), 161);
        goodStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onGood", "com.fenvolix.abroadstudent.ui.three.CircleListFragment",
                        "com.fenvolix.abroadstudent.bean.CircleBean:int", "bean:position", "", "void"), 180);
    }

    public void setFirstType(String firstType) {
        this.firstType = firstType;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_circle;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        // Registered here and unregistered in onDestroy, so the @Subscribe methods get events only
        // while the fragment exists.
        RxBusUtil.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBusUtil.unRegister(this);
    }

    @Override
    public void setAdapterWrapper() {
        super.setAdapterWrapper();
        // The adapter receives firstType's value at this moment, so setFirstType must come first;
        // setListener sends the adapter's CircleActionListener callbacks to this fragment.
        adapter.setCircleType(firstType);
        adapter.setListener(this);
    }

    @Subscribe
    public void refreshUI(CircleEvent event) {
        // The sort key is stored even when the fragment is hidden, so a hidden fragment uses it on
        // its next load instead of reloading now.
        sort = event.getTypeId();
        if (isVisible) {
            refreshList();
        }
    }

    @Subscribe
    public void refreshUi(UpdateCircleEvent event) {
        // Reloads every time, unlike refreshUI, which reloads only when the fragment is visible.
        refreshList();
    }

    @Override
    protected Observable<HttpResult<List<CircleBean>>> getApi(int page) {
        // type must be set first, because a switch on a null String throws NullPointerException;
        // any value other than "0", "1" or "2" returns null.
        switch (type) {
            case "0"://所有帖子
                return ApiUtil.getApi().allDynamic(SpUtil.getUserId(), byId, firstType, typeId, sort, SpUtil.getValue("country"), page, limit, "");
            case "1"://关注过来的动态
                // For followed posts, firstType "0" asks for all followed posts with the stored
                // country; any other firstType sends the same myDynamic request as case "2".
                if ("0".equals(firstType)) {
                    return ApiUtil.getApi().followAllDynamic(SpUtil.getUserId(), byId, typeId, sort, SpUtil.getValue("country"), page, limit);
                } else {
                    return ApiUtil.getApi().myDynamic(SpUtil.getUserId(), byId, firstType, typeId, sort, page, limit);
                }
            case "2"://我的动态
                return ApiUtil.getApi().myDynamic(SpUtil.getUserId(), byId, firstType, typeId, sort, page, limit);
        }
        return null;
    }

    static final void doAttention(CircleListFragment fragment, CircleBean bean, int position, JoinPoint joinPoint) {

        // A post published by the current user is rejected with a toast ("you can't follow
        // yourself") before any request is sent.
        if (bean.getPublisherId().equals(SpUtil.getUserId())) {
            ToastUtil.showShortToast("自己不能关注自己");
            return;
        }

        Observable observable;
        // Posts whose byId is "1" use userCollectionShangjia with that byId; all others use follow
        // with "0" in the same slot. Both calls also pass the user id, post id, the fragment's
        // byId and the publisher id.
        if ("1".equals(bean.getById())) {
            observable = ApiUtil.getApi().userCollectionShangjia(SpUtil.getUserId(), bean.getDId(), fragment.byId, bean.getById(), bean.getPublisherId());
        } else {
            observable = ApiUtil.getApi().follow(SpUtil.getUserId(), bean.getDId(), fragment.byId, "0", bean.getPublisherId());
        }
        // The result goes to FollowObserver, which toggles the bean's follow flag and refreshes
        // the row at position.
        observable.compose(RxUtil.io_main(fragment.lifeSubject))
                .subscribe(new FollowObserver(fragment, fragment.context, false, bean, position));

    }

    // Runs the body through the @Intercept aspect.
    @Intercept(1)
    @Override
    public void onAttention(CircleBean bean, int position) {
        try {
            // The join point records this as both this and target, along with the arguments;
            // position is boxed through Conversions.
            JoinPoint joinPoint = Factory.makeJP(attentionStaticPart, this, this, bean, Conversions.intObject(position));
            InterceptAspectJ aspect = InterceptAspectJ.aspectOf();
            // This order must match the indexes that AttentionClosure.run reads: fragment, bean,
            // boxed position, join point.
            Object[] state = {this, bean, Conversions.intObject(position), joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new AttentionClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = attentionAnnotation;
            // The reflective lookup runs only while the cached field is null; getDeclaredMethod's
            // checked exception is caught below.
            if (annotation == null) {
                annotation = CircleListFragment.class.getDeclaredMethod("onAttention", CircleBean.class, int.class)
                        .getAnnotation(Intercept.class);
                attentionAnnotation = annotation;
            }
            // The aspect decides whether to proceed. Proceeding runs AttentionClosure.run, which
            // calls doAttention, so the request may never be sent.
            aspect.aroundJoinPoint(proceedingJoinPoint, (Intercept) annotation);
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves this void method through rethrow without being
            // wrapped.
            throw rethrow(throwable);
        }
    }

    static final void doCollect(CircleListFragment fragment, CircleBean bean, int position, JoinPoint joinPoint) {
        // A collect request sends only the user id, post id and "0"; the fragment's byId and the
        // publisher are not used.
        ApiUtil.getApi().collectionDynamic(SpUtil.getUserId(), bean.getDId(), "0")
                .compose(RxUtil.io_main(fragment.lifeSubject))
                .subscribe(new CollectObserver(fragment, fragment.context, false, bean, position));
    }

    // Runs the body through the @Intercept aspect.
    @Intercept(1)
    @Override
    public void onCollect(CircleBean bean, int position) {
        // Same flow as onAttention, except that it uses CollectClosure and caches
        // collectAnnotation.
        try {
            JoinPoint joinPoint = Factory.makeJP(collectStaticPart, this, this, bean, Conversions.intObject(position));
            InterceptAspectJ aspect = InterceptAspectJ.aspectOf();
            Object[] state = {this, bean, Conversions.intObject(position), joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new CollectClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = collectAnnotation;
            if (annotation == null) {
                annotation = CircleListFragment.class.getDeclaredMethod("onCollect", CircleBean.class, int.class)
                        .getAnnotation(Intercept.class);
                collectAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (Intercept) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void doGood(CircleListFragment fragment, CircleBean bean, int position, JoinPoint joinPoint) {
        // A like request sends the user id, post id and the fragment's byId; LikeObserver then
        // toggles the like flag.
        ApiUtil.getApi().updateLikeNum(SpUtil.getUserId(), bean.getDId(), fragment.byId)
                .compose(RxUtil.io_main(fragment.lifeSubject))
                .subscribe(new LikeObserver(fragment, fragment.context, false, bean, position));
    }

    // Runs the body through the @Intercept aspect.
    @Intercept(1)
    @Override
    public void onGood(CircleBean bean, int position) {
        // Same flow as onAttention, except that it uses GoodClosure and caches goodAnnotation.
        try {
            JoinPoint joinPoint = Factory.makeJP(goodStaticPart, this, this, bean, Conversions.intObject(position));
            InterceptAspectJ aspect = InterceptAspectJ.aspectOf();
            Object[] state = {this, bean, Conversions.intObject(position), joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new GoodClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = goodAnnotation;
            if (annotation == null) {
                annotation = CircleListFragment.class.getDeclaredMethod("onGood", CircleBean.class, int.class)
                        .getAnnotation(Intercept.class);
                goodAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (Intercept) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onTurn(CircleBean bean) {
        // The share link is the detail URL template filled in with the post's dId.
        String url = String.format(WebUrl.DYNAMICDETAILS, bean.getDId());
        UMImage thumb;
        // With no images the app logo is the thumbnail; otherwise the first image's source, passed
        // through UrlUtil.toUtf8String, is used.
        if (EmptyUtil.isEmpty(bean.getImgTypeBeans())) {
            thumb = new UMImage(getActivity(), R.mipmap.ic_logo);
        } else {
            thumb = new UMImage(getActivity(), UrlUtil.toUtf8String(bean.getImgTypeBeans().get(0).source));
        }
        UMWeb umWeb = new UMWeb(url);
        // The post content serves as both the title and the description.
        umWeb.setTitle(bean.getContent());
        umWeb.setThumb(thumb);
        umWeb.setDescription(bean.getContent());
        // The share panel offers five platforms and reports to umShareListener.
        new ShareAction(getActivity())
                .withMedia(umWeb)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .setCallback(umShareListener).open();
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so at run time the original throwable is thrown as it is;
        // the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }


    /**
     * Every share panel opened from onTurn reports here; each callback is empty, so share start,
     * result, error and cancel get no reaction.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };
}
