// Stand-in for Glide's Engine.EngineJobFactory (com.bumptech.glide.load.engine), a package-private library class, as
// the pool factory of its EngineJobs (copied in app.audio.DelegateHolder.create, kinds other than 21) reads it.
// EngineJob and both listener types are package-private too: newEngineJob stands for the EngineJob constructor.
package engine;

import androidx.core.util.Pools;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

public abstract class EngineJobFactory {
    public GlideExecutor diskCacheExecutor;
    public GlideExecutor sourceExecutor;
    public GlideExecutor sourceUnlimitedExecutor;
    public GlideExecutor animationExecutor;
    public Object engineJobListener;
    public Object resourceListener;
    public Pools.Pool pool;

    public abstract Object newEngineJob(GlideExecutor diskCacheExecutor, GlideExecutor sourceExecutor,
            GlideExecutor sourceUnlimitedExecutor, GlideExecutor animationExecutor, Object engineJobListener,
            Object resourceListener, Pools.Pool pool);
}
