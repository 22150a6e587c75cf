package org.dradera.dofeparticipant.util;

/**
 * The outcome of preparing a file: the result, or the exception that stopped it.
 */
public interface ImageCallback<T> {
    void onSuccess(T data);

    void onError(Exception error);
}
