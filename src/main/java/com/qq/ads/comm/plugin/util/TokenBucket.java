/*
 * Rate limiter that refills maxTokens tokens per minute of elapsed realtime, capped at maxTokens.
 * tryConsume returns true to mean "throttled" and false to mean "allowed".
 */
package com.qq.ads.comm.plugin.util;

import android.os.SystemClock;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public final class TokenBucket {  // 令牌桶
    public final int maxTokens;
    public double tokens;
    public long lastRefillTime = -1L;

    public TokenBucket(int maxTokens){
        this.maxTokens = maxTokens;
        this.tokens = maxTokens;
    }
    public int getMaxTokens(){
        return maxTokens;
    }
    public boolean tryConsume() { // 令牌不足时返回 true，否则消耗一个令牌并返回 false；首次调用只记录时间
        long currentTime = SystemClock.elapsedRealtime();

        if(lastRefillTime == -1L)
            lastRefillTime = currentTime;
        else{
            long lastTime = lastRefillTime;
            lastRefillTime = currentTime;
            // 经过的毫秒数 × 每毫秒补充的令牌数 ＝ 本次补充的令牌数
            double refilled = (currentTime - lastTime) * (maxTokens/(1000.0*60));
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 115)+tokens+Base64DecryptUtils.decrypt(new byte[]{}, 123)+refilled);
            tokens += refilled;
            if(tokens > maxTokens)
                tokens = maxTokens;
            if (tokens < 1)
                return true;
            else
                tokens--;   // 消耗一个令牌
        }

        return false;
    }
}
