// Stand-in for Glide's Engine.DecodeJobFactory (com.bumptech.glide.load.engine), a package-private library class, as
// the pool factory of its DecodeJobs (copied in app.audio.DelegateHolder.create, kind 21) reads it. DecodeJob and
// its DiskCacheProvider are package-private too: newDecodeJob stands for the DecodeJob constructor.
package engine;

import androidx.core.util.Pools;

public abstract class DecodeJobFactory {
    public Object diskCacheProvider;
    public Pools.Pool pool;

    public abstract Object newDecodeJob(Object diskCacheProvider, Pools.Pool pool);
}
