/*
 * Starts ad loading across a list of chain controllers and starts more of them as earlier ones
 * fail. onAdLoaded runs three passes that share the loadedIndexes set, so a later pass skips any
 * index an earlier one already started. ForwardingListener relays each load event to the active
 * DelegateAdLoader's callback. A failure can then call triggerNextLoad, which walks forward from
 * the failed controller's index until the delegate reports an ad or no unstarted index is left.
 */
package galbetor;

import com.lanbelor.ads.data.ControllerData;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ControllerAdLoader extends BaseAdLoader<AdObject> {

    private final AdManager adManager;

    private final ControllerData controllerData;

    private final List<ChainController> controllers;

    private final int controllerCount;

    /**
     * Indexes whose controller has had loadAd called. Every start path adds to this set and
     * nothing removes from it.
     */
    private final Set<Integer> loadedIndexes;

    private DelegateAdLoader activeLoader;

    /**
     * Controllers started by the candidate pass. onAdFailed checks membership here before chaining
     * to another controller.
     */
    private final List<ChainController> loadedControllers;

    private final ForwardingListener listener;

    @Override
    public void onAdClosed() {
        activeLoader.load();
    }

    @Override
    public AdLoadCallback4<AdObject> getLoader() {
        return listener;
    }

    /**
     * The passes share loadedIndexes and run in this order, so the backward and candidate passes
     * only see controllers that the forward pass left unstarted.
     */
    @Override
    public void onAdLoaded() {
        // 按顺序加载，直到遇到状态不是 50003 的 Controller
        loadAllInOrder();

        // 倒序加载一个尚未加载的 Controller
        loadNextIndex();

        // 加载满足状态条件的备选控制器
        loadCandidateUnordered();
    }

    /**
     * The code is read after loadAd, so it reflects the controller after its start. Example: codes
     * 50003, 50003, 7 and 50003 start the first three controllers and leave the fourth.
     */
    private void loadAllInOrder() {
        for (ChainController adController : controllers) {

            // 已经加载过
            if (loadedIndexes.contains(adController.getIndex())) {
                continue;
            }

            loadedIndexes.add(adController.getIndex());
            adController.loadAd();
            if (adController.getRetryCount() != 50003) {
                break;
            }
        }
    }

    private void loadCandidateUnordered() {
        for (ChainController adController : controllers) {

            // 已经加载过
            if (loadedIndexes.contains(adController.getIndex())) {
                continue;
            }

            // 判断错误
            int status = adController.getRetryCount();
            // Unlike the forward pass, this loop never breaks, so every unstarted controller whose
            // code passes the filter is started.
            if (ResultCodes.filter.isPrimaryCode(status)) {
                // 标记并加载
                loadedIndexes.add(adController.getIndex());
                adController.loadAd();

                loadedControllers.add(adController);
            }
        }
    }

    private void loadNextIndex() {
        // Example, walking back from the last controller: index 3 is type 1 with code 50010, so it
        // is skipped and left unmarked. Index 2 is type 3 and reports 50010 after loading, so the
        // walk goes on. Index 1 is type 4; it is started and the pass ends.
        for (ChainController adController : CollectionUtils.reversed(controllers)) {

            int index = adController.getIndex();
            if (loadedIndexes.contains(index)) {
                continue;
            }

            if (adController.getControllerType() == 3) {
                loadedIndexes.add(index);
                adController.loadAd();
                if (adController.getRetryCount() == 50010) {
                    continue;
                }
                break;
            }

            // Types 1, 2 and 5 check the code before starting. A 50010 skip leaves the index
            // unmarked, so a later pass or findNextIndex can still start it.
            if (CollectionUtils.listOf(1, 2, 5).contains(adController.getControllerType())) {
                if (adController.getRetryCount() == 50010) {
                    continue;
                }

                loadedIndexes.add(index);
                adController.loadAd();
            } else {

                // Other Types, just load it
                loadedIndexes.add(index);
                adController.loadAd();
            }

            break;
        }
    }

    private final class ForwardingListener implements AdLoadCallback4<AdObject> {

        @Override
        public void onAdLoaded2(AdObject ad) {
            activeLoader.getCallback().onAdLoaded2(ad);
        }

        @Override
        public void onAdFailed(AdObject ad,
                               Emitter<AdObject> error) {
            // 转发错误
            activeLoader.getCallback().onAdFailed(ad, error);

            // No new load follows only when the failed controller both has a primary code and was
            // started by the candidate pass.
            ChainController controller = ControllerChainNode.getOwnerController(ad);
            int status = controller.getRetryCount();
            // 出错的Controller，已经加载过，跳过
            if (!ResultCodes.filter.isPrimaryCode(status)
                    || !loadedControllers.contains(ControllerChainNode.getOwnerController(ad))) {
                triggerNextLoad(controller);
            }
        }

        @Override
        public void onAdImpression(AdObject ad) {
            activeLoader.getCallback().onAdImpression(ad);
        }
    }

    private void triggerNextLoad(ChainController controller) {
        // A code of 50003 on the failed controller stops the chain here, while loadAt treats the
        // same code as a reason to go on.
        if (controller.getRetryCount() == 50003) {
            return;
        }

        loadFromIndex(controller.getIndex());
    }

    private void loadFromIndex(int index) {
        // Once the delegate reports an ad, no further controller is started.
        if (isLoaderDone()) {
            // 不要多次启动查找
            return;
        }

        int next = findNextIndex(index);
        if (next != -1) loadAt(next);
    }

    private boolean isLoaderDone() {
        return activeLoader.isLoaded();
    }

    /**
     * The index is used both as a loadedIndexes entry (compared with getIndex() values) and as a
     * list position, so the two numberings are taken to match. A 50003 result moves on to the next
     * unstarted index, and each step marks one index, so the recursion stops within
     * controllerCount steps.
     */
    private void loadAt(int index) {
        loadedIndexes.add(index);
        ChainController controller = controllers.get(index);
        if (controller != null) {
            controller.loadAd();
            if (controller.getRetryCount() == 50003) {
                loadFromIndex(index);
            }
        }
    }

    /**
     * Example: 4 controllers with indexes 0 to 2 started. Called with index 0, it tries 1 and 2,
     * then returns 3. If 3 were also started, 4 falls out of range and -1 is returned.
     */
    private int findNextIndex(int index) {
        int nextIndex;
        int stepRange = 1;
        while (true) {
            nextIndex = index + stepRange;
            if (nextIndex >= 0 && nextIndex < controllerCount && !loadedIndexes.contains(nextIndex)) {
                // 找到正确的Next Index
                // start (const) -> next Index
                return nextIndex;
            }

            if (!(nextIndex >= 0 && nextIndex < controllerCount)) {
                // 请勿在右侧越界
                return -1;
            }

            stepRange++;
        }
    }

    public ControllerAdLoader(AdManager adManager,
                              AdLoadCallback4<AdObject> loadListener,
                              AdEventListener2<AdObject> interactionListener,
                              ControllerData controllerData,
                              List<? extends ChainController> controllers) {
        super(adManager, loadListener, interactionListener, controllerData, controllers);
        this.adManager = adManager;
        this.controllerData = controllerData;
        this.controllers = (List<ChainController>) controllers;
        this.controllerCount = controllers.size();

        loadedIndexes = new LinkedHashSet<>();
        // This must follow the assignments above, because createLoader reads adManager,
        // controllerData and controllers.
        activeLoader = createLoader();

        // 已经加载过的Controllers
        loadedControllers = new ArrayList<>();
        listener = new ForwardingListener();
    }

    private DelegateAdLoader createLoader() {
        // ad type 3 loads with method 4, types 1, 2 and 5 with method 3, all others with method 2
        int adType = adManager.getAdType();
        int type = 3;
        if (adType == 3) {
            type = 4;
        } else if (!CollectionUtils.listOf(1, 2, 5).contains(adManager.getAdType())) {
            type = 2;
        }

        // The load method is stored on controllerData before the delegate is constructed with that
        // same object.
        controllerData.setLoadMethod(type);
        DelegateAdLoader loader = new DelegateAdLoader(adManager, loaderFactory,
                adCallback, controllerData, controllers);
        loader.setListenerTarget();
        return loader;
    }
}
