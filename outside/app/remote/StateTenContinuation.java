package app.remote;

import coroutines.SuspendContinuation;

public final class StateTenContinuation extends SuspendContinuation {

    public final RemoteSource source;
    public Object result;
    public int label;

    public StateTenContinuation(RemoteSource source, SuspendContinuation completion) {
        super(completion);
        this.source = source;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = (this.label | Integer.MIN_VALUE);
        Object ret = source.getExploreVideos(this);
        if(ret == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED){
            return ret;
        }
        return new results.ResultWrapper(ret);
    }
}
