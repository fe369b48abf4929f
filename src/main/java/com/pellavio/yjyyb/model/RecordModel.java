/*
 * Carries a pair of integers, loveTime and painLevel, and is Serializable so Java serialization
 * can write it; the no-argument constructor leaves both at 0.
 */
package com.pellavio.yjyyb.model;

import java.io.Serializable;

public class RecordModel implements Serializable {
    public RecordModel(int loveTime, int painLevel) {
        this.loveTime = loveTime;
        this.painLevel = painLevel;
    }

    public int loveTime;
    public int painLevel;

    public RecordModel() {

    }

    public int getLoveTime() {
        return loveTime;
    }

    public void setLoveTime(int loveTime) {
        this.loveTime = loveTime;
    }

    public int getPainLevel() {
        return painLevel;
    }

    public void setPainLevel(int painLevel) {
        this.painLevel = painLevel;
    }

    /**
     * For loveTime 3 and painLevel 2 this returns RecordBean{loveTime=3, painLevel=2}.
     */
    @Override
    public String toString() {
        return "RecordBean{" +
                "loveTime=" + loveTime +
                ", painLevel=" + painLevel +
                '}';
    }
}
