// Stand-in for the maker's MobSDK (not to be fetched): the answer to an operation.
package com.mob;

public interface OperationCallback<T> {
    void onComplete(T result);

    void onFailure(Throwable throwable);
}
