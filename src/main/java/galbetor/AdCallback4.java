package galbetor;

/** 广告事件回调接口 */
public interface AdCallback4 {
    /* 广告显示 */
    void onAdShow();
    
    /* 广告关闭 */
    void onAdClose();
    
    /**
     * 广告加载失败
     * @param error 错误信息
     */
    void onAdFailedToLoad(String error);
    
    /* 广告加载成功 */
    void onAdLoaded3(AdControllerBase adController);
}
