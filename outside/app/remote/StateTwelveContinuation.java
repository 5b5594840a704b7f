package app.remote;

import coroutines.SuspendContinuation;

public final class StateTwelveContinuation extends SuspendContinuation {

    public final RemoteSource source;
    public Object input;
    public RemoteSource unusedSource;
    public int label;

    public StateTwelveContinuation(RemoteSource source, SuspendContinuation completion) {
        super(completion);
        this.source = source;
    }
    
    @Override
    public final Object invokeSuspend(Object input) {
        this.input = input;
        this.label = (this.label | Integer.MIN_VALUE);
        Object ret = source.getGeneratedVideos(this);
        if(ret == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED){
            return ret;
        }
        return new results.ResultWrapper(ret);
    }
}
