/*
 * Request body naming a reward and the points spent on it, fixed at construction.
 */
package com.syrania.choli.buy.rent.Model.New;

public class RedeemRequest {
    private String reward_name;
    private int points_used;

    public RedeemRequest(String reward_name, int points_used) {
        this.reward_name = reward_name;
        this.points_used = points_used;
    }


}
