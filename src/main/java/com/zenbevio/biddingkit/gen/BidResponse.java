package com.zenbevio.biddingkit.gen;

/**
 * One bidder's result, read through its price, bidder name and payload.
 */
public interface BidResponse {

    /**
     * 获取竞价价格
     * @return 返回竞价价格
     */
    double getPrice();

    /**
     * 获取 Bidder 的名字
     * @return 返回 Bidder 的名字
     */
    String getBidderName();

    /**
     * 获取实例 payload
     * @return 返回实例 payload
     */
    String getPayload();
}
