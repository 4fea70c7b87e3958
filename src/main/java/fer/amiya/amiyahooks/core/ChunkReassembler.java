/*
 * Receives broadcast intents for one hook session, takes a ChunkPayload from their extras and
 * hands its value to a callback. Values that are not chunked go straight to the callback. Chunked
 * values are kept by index in a ChunkBuffer, which sits in the session's shared buffers map under
 * the payload's key. Once slots 0 to total-1 are all filled, the parts are merged in index order,
 * passed to the callback once, and the buffer is dropped. Each return gives Lambda.EMPTY, so apply
 * is used only for its side effects.
 */
package fer.amiya.amiyahooks.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import fer.amiya.amiyahooks.utils.Base64;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ChunkReassembler implements Matcher {

    /**
     * Supplies the expected action name, the extra-key suffix, the application and the shared
     * buffers map.
     */
    public final HookSession session;
    public final String key;
    /**
     * Gets each unchunked value and each fully merged collection or string.
     */
    public final Callback callback;

    public ChunkReassembler(HookManager manager, HookSession session, String key, Callback callback) {
        this.session = session;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final Object apply(Object action, Object data) {
        String hookKey = this.key;
        String actionName = (String) action;
        Intent intent = (Intent) data;

        // Only intents whose action matches this session are handled. In debug mode the name is
        // built from the session key, otherwise from the application package, the same choice
        // HookManager.register makes for its filter.
        if (Checks.equal(actionName, HookManager.debuggable
                ? HookManager.buildActionName((String) session.key)
                : HookManager.buildPackageActionName((Context) session.application))) {
            Object payload = null;

            try {
                Bundle extras = intent.getExtras();
                Serializable serializable = null;

                if (extras != null) {
                    // The extra's key is the hook key followed by the session's suffix.
                    serializable = extras.getSerializable(hookKey + session.extraKey());
                }

                // Any other serializable, or a missing extra, leaves payload null, so the intent
                // is ignored.
                if (serializable instanceof ChunkPayload) {
                    payload = serializable;
                }

            } catch (Throwable ex) {
                // A failure while reading the extras is wrapped and then cleared to null just
                // below, so a broken intent is skipped instead of thrown.
                payload = new Failure(ex);
            }

            if (payload instanceof Failure) {
                payload = null;
            }

            ChunkPayload receivedPayload = (ChunkPayload) payload;
            // All transfers of the session share this map, and each transfer is kept apart by its
            // payload key, so interleaved transfers with different keys do not mix.
            ConcurrentHashMap buffers = session.buffers;

            if (AnnotationUtil.enabled) {
                if (receivedPayload != null) {

                    String keyName = receivedPayload.info.name;
                    Object value = receivedPayload.info.value;
                    int total = receivedPayload.total;
                    int current = receivedPayload.index;
                    String bufferKey = receivedPayload.key;
                    boolean isChunked = receivedPayload.chunked;

                    if (isChunked) {
                        Object result = null;

                        try {
                            // Get or create buffer
                            ChunkBuffer buffer = (ChunkBuffer) buffers.get(bufferKey);
                            // The first accepted chunk for a key creates its buffer with all four
                            // lists. Only the list matching the value's type is used afterwards.
                            if (buffer == null) {
                                ArrayList listParts = new ArrayList();
                                ArrayList mapParts = new ArrayList();
                                ArrayList setParts = new ArrayList();
                                ArrayList stringParts = new ArrayList();

                                buffer = new ChunkBuffer();
                                buffer.listParts = listParts;
                                buffer.mapParts = mapParts;
                                buffer.setParts = setParts;
                                buffer.stringParts = stringParts;

                                buffers.put(bufferKey, buffer);
                            }

                            ArrayList buffer3 = buffer.stringParts;
                            ArrayList buffer2 = buffer.setParts;
                            ArrayList buffer1 = buffer.mapParts;
                            ArrayList buffer0 = buffer.listParts;

                            // Handle different collection types
                            if (value instanceof List) {
                                List chunkList = (List) value;

                                // A key with no stored chunks only starts at index 0. For example,
                                // if chunk 1 arrives first, it is dropped and this method returns
                                // at once.
                                if (buffer0.isEmpty() && current > 0) {
                                    return Lambda.EMPTY;
                                }

                                // a chunk may arrive before the ones ahead of it: keep its slot
                                while (buffer0.size() <= current) {
                                    // Null pads mark slots not yet received. The value was checked
                                    // as a List, so a stored part is never null. For total 3
                                    // arriving as 0, 2, 1, the list goes [c0], then [c0, null,
                                    // c2], then it is full.
                                    buffer0.add(null);
                                }
                                buffer0.set(current, chunkList);

                                // Both the size and the absence of nulls must hold. With size
                                // alone, a list padded out to a later index would look complete.
                                if (buffer0.size() == total && !buffer0.contains(null)) {
                                    ArrayList merged = new ArrayList();

                                    for (Object part : buffer0) {
                                        merged.addAll((List) part);
                                    }

                                    // The callback runs before the clear and remove. If it throws,
                                    // the parts stay buffered and the throwable is logged below.
                                    callback.call(merged);
                                    buffer0.clear();
                                    buffers.remove(bufferKey);
                                }

                                result = chunkList;

                            } else if (value instanceof Map) {
                                Map chunkMap = (Map) value;

                                if (buffer1.isEmpty() && current > 0) {
                                    return Lambda.EMPTY;
                                }

                                while (buffer1.size() <= current) {
                                    buffer1.add(null);
                                }
                                buffer1.set(current, chunkMap);

                                if (buffer1.size() == total && !buffer1.contains(null)) {
                                    // Map parts are merged in index order, and a later chunk
                                    // overwrites an earlier one for the same key. For example,
                                    // {a=1} then {a=2, b=3} gives {a=2, b=3}.
                                    Map merged = new LinkedHashMap();

                                    for (Object part : buffer1) {
                                        Map partMap = (Map) part;
                                        for (Object entry : partMap.entrySet()) {
                                            Map.Entry mapEntry = (Map.Entry) entry;
                                            merged.put(mapEntry.getKey(), mapEntry.getValue());
                                        }
                                    }

                                    callback.call(merged);
                                    buffer1.clear();
                                    buffers.remove(bufferKey);
                                }

                                result = chunkMap;

                            } else if (value instanceof Set) {
                                Set chunkSet = (Set) value;

                                if (buffer2.isEmpty() && current > 0) {
                                    return Lambda.EMPTY;
                                }

                                while (buffer2.size() <= current) {
                                    buffer2.add(null);
                                }
                                buffer2.set(current, chunkSet);

                                if (buffer2.size() == total && !buffer2.contains(null)) {
                                    // Set parts are merged as a union that keeps first-seen order.
                                    // Elements repeated across chunks appear once.
                                    Set merged = new LinkedHashSet();

                                    for (Object part : buffer2) {
                                        merged.addAll((Set) part);
                                    }

                                    callback.call(merged);
                                    buffer2.clear();
                                    buffers.remove(bufferKey);
                                }

                                result = chunkSet;

                            } else if (value instanceof String) {
                                String chunkStr = (String) value;

                                if (buffer3.isEmpty() && current > 0) {
                                    return Lambda.EMPTY;
                                }

                                while (buffer3.size() <= current) {
                                    buffer3.add(null);
                                }
                                buffer3.set(current, chunkStr);

                                if (buffer3.size() == total && !buffer3.contains(null)) {
                                    // String chunks are joined with no separator, in index order.
                                    StringBuilder builder = new StringBuilder();

                                    for (Object part : buffer3) {
                                        builder.append((String) part);
                                    }

                                    callback.call(builder.toString());
                                    buffer3.clear();
                                    buffers.remove(bufferKey);
                                }

                                result = chunkStr;

                            } else {
                                // A chunked value of any other type is logged as an error along
                                // with the payload's name, and nothing is buffered.
                                ErrorLog.log(
                                    Log.ERROR,
                                    Base64.decode(new byte[]{}) + keyName + Base64.decode(new byte[]{}),
                                    null
                                );
                                result = Lambda.EMPTY;
                            }

                        } catch (Throwable e) {
                            result = new Failure(e);
                        }

                        // A throwable found in result, caught from buffering, merging or the
                        // callback, is logged at INFO with the payload's name.
                        Throwable throwable = ResultUtils.exceptionOf(result);
                        if (throwable != null) {
                            ErrorLog.log(
                                Log.INFO,
                                Base64.decode(new byte[]{}) + keyName + Base64.decode(new byte[]{}),
                                throwable
                            );
                        }

                    } else {
                        // An unchunked payload skips the buffers entirely, and a null value is not
                        // delivered.
                        if (value != null) {
                            callback.call(value);
                        }
                    }
                }
            }
        }
        return Lambda.EMPTY;
    }

}
