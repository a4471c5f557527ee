/*
 * Serves many unrelated jobs through one class: an int kind plus three untyped slots, filled by
 * the constructor for a job and cast back by the methods that serve it. The image helpers decode
 * bitmaps and probe header types from a byte buffer (kind 3), a rewindable stream (kind 4) or a
 * file descriptor (any other kind). Other methods pick a transcoder by drawable type, build a
 * token result, combine two flows, encode objects, schedule an upload job, show a rating dialog or
 * format a name and value list. Each method assumes the slot layout its matching constructor sets
 * up, and since the slots are typed Object, a mismatch surfaces only at the runtime casts.
 */
package app.media;

import android.app.Activity;
import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.PersistableBundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RatingBar;

import com.bumptech.glide.load.ImageHeaderParser;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import com.brilavia.emojistickerspack.utils.DialogActionListener;
import com.brilavia.emojistickerspack.utils.DialogButtonListener;
import com.brilavia.emojistickerspack.utils.PrefsManager;

import app.delegate.ParserUtils;
import app.fieldcodec.EncodingException;
import app.fieldcodec.ObjectEncoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import animated.AnimatedDrawable;
import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;

import kotlin.Unit;

import bitmap.BitmapDecoding;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import okio.ByteString;

import combine.CombineBlock;

import kotlin.coroutines.Continuation;

import decode.HeaderParser;
import com.bumptech.glide.load.Options;

import dispatch.Coroutines;

import engine.LoadEngine;
import engine.LoadJob;
import com.bumptech.glide.load.engine.Resource;

import kotlinx.coroutines.flow.FlowCollector;
import flow.CombineStep;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import format.ValueHolder;

import kotlin.jvm.functions.Function3;

import io.Streams;

import jobs.ScopeCoroutine;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.airbnb.lottie.model.content.Mask;

import okhttp3.MultipartBody;

import priority.PriorityMapping;


import request.LoadRequest;

import scheduling.ConfigValue;
import scheduling.Flag;
import scheduling.SchedulerConfig;

import socket.Connection;

import store.EventStore;
import store.SqliteStore;

import stream.RealSink;
import stream.RealSource;
import stream.Sink;
import stream.Source;
import stream.StreamPair;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import com.google.firebase.installations.remote.TokenResult.ResponseCode;
import com.google.firebase.installations.remote.TokenResult;

import transcode.AnimatedTranscoder;
import transcode.Transcoder;

import transport.ContextValue;
import transport.TransportContext;

import util.BufferStream;
import com.bumptech.glide.util.ByteBufferUtil;
import util.MarkStream;
import com.bumptech.glide.util.Preconditions;

import wire.StreamEncoder;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.zip.Adler32;

/**
 * StreamPair is met by getSource and getSink, Flow by collect and Transcoder by transform; the
 * remaining methods are plain public calls that no interface ties together.
 */
public final class TaggedTask implements StreamPair, Flow, Transcoder {
    /**
     * Set once by the constructor; toString, decodeBitmap, getImageType and hasImageType switch on
     * it to decide which slot holds which object.
     */
    public final int kind;
    /**
     * First slot; its type depends on kind, for example the ByteBuffer for kind 3, the stream
     * wrapper for kind 4, the ArrayPool for kind 5 and the Activity for kind 2.
     */
    public Object primary;
    /**
     * Second slot; for kind 2 it starts null and showRateDialog sets it to the Dialog, and for
     * kind 12 it is the head node of the value list.
     */
    public Object secondary;
    /**
     * Third slot; for kind 12 it starts as the same node as secondary, and for kind 5 it holds the
     * descriptor wrapper read by the default image branches.
     */
    public Object tertiary;

    /**
     * General constructor for layouts without a dedicated constructor, such as kind 3 with the
     * ByteBuffer in primary, parsers in secondary and the pool in tertiary; the slots are stored
     * as given, without checks.
     */
    public TaggedTask(Object primary, Object secondary, Object tertiary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Leaves all three slots null, so they must be filled before any method that reads them is
     * called.
     */
    public TaggedTask(int kind) {
        this.kind = kind;
    }

    private void releaseResources() {
    }

    private void releaseState() {
    }

    @Override
    public Resource transform(Resource resource, Options options) {
        // Branches on the concrete drawable: a bitmap drawable is rewrapped with the pool in
        // primary and passed to the transcoder in secondary, an animated drawable goes unchanged
        // to the transcoder in tertiary, and any other drawable yields null, which callers must
        // handle.
        Drawable drawable = (Drawable) resource.get();
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapTranscoder) this.secondary).transform(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), (BitmapPool) this.primary), options);
        }
        if (drawable instanceof AnimatedDrawable) {
            return ((AnimatedTranscoder) this.tertiary).transform(resource, options);
        }
        return null;
    }

    public TokenResult build() {
        String transform = "";
        if (!transform.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(transform));
        }
        // Each slot must hold the type cast here (String token, Long expiry, ResponseCode) or a
        // ClassCastException follows; null slots pass through to the builder as null.
        return TokenResult.builder().setToken((String) primary).setTokenExpirationTimestamp((Long) secondary).setResponseCode((ResponseCode) tertiary).build();
    }

    public Bitmap decodeBitmap(BitmapFactory.Options options) {
        Bitmap bitmap;
        int i = this.kind;
        try {
            // Kind 3 decodes from the ByteBuffer rewound to position 0, kind 4 from the wrapper's
            // stream reset to its mark, and every other kind from the file descriptor of the
            // wrapper in tertiary.
            switch (i) {
                case 3:
                    return BitmapDecoding.decode(new BufferStream(ByteBufferUtil.rewind((ByteBuffer) this.primary)), options, this);
                case 4:
                    RecyclableBufferedInputStream stream = (RecyclableBufferedInputStream) ((com.bumptech.glide.load.data.h_2) this.primary).c;
                    // Resetting first makes decoding start at the mark rather than wherever an
                    // earlier header probe stopped reading.
                    stream.reset();
                    return BitmapDecoding.decode(stream, options, this);
                default:
                    FileDescriptor fileDescriptor = ((com.bumptech.glide.load.data.h_2) this.tertiary).e().getFileDescriptor();
                    // On SDK 34, when hardware output is requested and
                    // BitmapDecoding.needsWorkaround accepts this source, the plain hardware
                    // decode is replaced by the two-step path below.
                    if (Build.VERSION.SDK_INT == 34 && BitmapDecoding.wantsHardware(options) && BitmapDecoding.needsWorkaround(this)) {
                        // checkArgument throws unless inPreferredConfig is HARDWARE; the options
                        // belong to the caller, so both exits below put HARDWARE back after the
                        // switch to ARGB_8888.
                        Preconditions.checkArgument(options.inPreferredConfig == Bitmap.Config.HARDWARE, "");
                        // Decode in software first, then convert the result to a hardware bitmap.
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        bitmap = null;
                        Bitmap decoded = null;
                        try {
                            // When the software decode returns null, conversion is skipped, bitmap
                            // stays null and the method returns null.
                            decoded = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
                            if (decoded != null) {
                                bitmap = BitmapDecoding.toHardware(decoded);
                            }
                        } catch (Throwable error) {
                            // On failure the software bitmap is recycled and the caller's config
                            // restored before the error is rethrown.
                            if (decoded != null) {
                                decoded.recycle();
                            }
                            options.inPreferredConfig = Bitmap.Config.HARDWARE;
                            throw error;
                        }
                        // The software bitmap is recycled once conversion has run; bitmap keeps
                        // the value toHardware returned.
                        if (decoded != null) {
                            decoded.recycle();
                        }
                        options.inPreferredConfig = Bitmap.Config.HARDWARE;
                    } else {
                        bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
                    }
                    return bitmap;
            }
        } catch (Throwable error) {
            // Checked exceptions, such as an IOException from reset, leave unchanged even though
            // the method declares none.
            throw sneakyThrow(error);
        }
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        // Pairs the flow in primary with the StateFlow in secondary; the lambda in tertiary, cast
        // back to Function3, is handed to CombineStep, which CombineBlock runs over both flows.
        Flow[] flows = {(Flow) this.primary, (StateFlow) this.secondary};
        CombineStep step = new CombineStep((Function3) (SuspendLambda) this.tertiary, null);
        CombineBlock block = new CombineBlock(flows, step, collector, null);
        // The coroutine is bound to the caller's context and continuation, and CombineBlock is
        // started in it through Coroutines.startUndispatched.
        ScopeCoroutine coroutine = new ScopeCoroutine(continuation.getContext(), continuation, 1);
        Object result = Coroutines.startUndispatched(coroutine, coroutine, block);
        // If the block suspended, the suspension marker goes back so that collect itself suspends;
        // otherwise collection has finished and Unit is returned.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public void writeTo(Object value, ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        // The encoder is built before the null check, from the class-keyed encoder map in primary,
        // the map in secondary and the ObjectEncoder in tertiary.
        StreamEncoder streamEncoder = new StreamEncoder(byteArrayOutputStream, (HashMap) this.primary, (HashMap) this.secondary, (ObjectEncoder) this.tertiary);
        // A null value writes nothing to the stream.
        if (value == null) {
            return;
        }
        // The lookup uses the exact runtime class, so an encoder registered only for a superclass
        // or interface is not found and the value ends in EncodingException.
        ObjectEncoder encoder = (ObjectEncoder) ((HashMap) this.primary).get(value.getClass());
        if (encoder != null) {
            encoder.encode(value, streamEncoder);
            return;
        }
        throw new EncodingException("No encoder for " + value.getClass());
    }

    public ImageHeaderParser.ImageType getImageType() throws IOException {
        // Same slot layouts as decodeBitmap: kind 3 probes the rewound buffer, kind 4 the reset
        // stream with the pool from secondary, and other kinds the file descriptor.
        switch (this.kind) {
            case 3:
                return ParserUtils.getBufferType((List) this.secondary, ByteBufferUtil.rewind((ByteBuffer) this.primary));
            case 4:
                com.bumptech.glide.load.data.h_2 rewinder = (com.bumptech.glide.load.data.h_2) this.primary;
                RecyclableBufferedInputStream stream = (RecyclableBufferedInputStream) rewinder.c;
                stream.reset();
                return ParserUtils.getStreamType((List) this.tertiary, stream, (ArrayPool) this.secondary);
            default:
                ImageHeaderParser.ImageType imageType = ImageHeaderParser.ImageType.UNKNOWN;
                com.bumptech.glide.load.data.h_2 descriptorRewinder = (com.bumptech.glide.load.data.h_2) this.tertiary;
                List<HeaderParser> parsers = (List) this.secondary;
                ArrayPool callback = (ArrayPool) this.primary;
                int size = parsers.size();
                int i = 0;
                // Tries parsers in list order and returns the first answer other than UNKNOWN;
                // with parsers A and B where A answers UNKNOWN and B answers PNG, the second pass
                // returns PNG, and an empty list returns UNKNOWN.
                while (true) {
                    if (i < size) {
                        RecyclableBufferedInputStream input = null;
                        try {
                            // Each parser gets a newly opened stream over the descriptor, buffered
                            // with the pool, and that stream is released after the one parser has
                            // read it.
                            input = new RecyclableBufferedInputStream(new FileInputStream(descriptorRewinder.e().getFileDescriptor()), callback);
                            imageType = parsers.get(i).getType(input);
                        } catch (Throwable error) {
                            // On a parser failure the stream is released and e() is called on the
                            // wrapper, as on the success path, before the error propagates.
                            if (input != null) {
                                input.release();
                            }
                            descriptorRewinder.e();
                            throw error;
                        }
                        input.release();
                        descriptorRewinder.e();
                        if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                            return imageType;
                        }
                        i++;
                    } else {
                        return imageType;
                    }
                }
        }
    }

    public boolean hasImageType() throws IOException {
        switch (this.kind) {
            case 3:
                List<HeaderParser> list = (List) this.secondary;
                ByteBuffer buffer = ByteBufferUtil.rewind((ByteBuffer) this.primary);
                ArrayPool contentCallback = (ArrayPool) this.tertiary;
                // A null buffer answers false without consulting any parser.
                if (buffer == null) {
                    return false;
                }
                int size = list.size();
                boolean found = false;
                // Stops at the first parser that reports a marker; an empty parser list yields
                // false.
                for (int i = 0; i < size; i++) {
                    try {
                        // The finally below sets the position back to 0 after every parser,
                        // matched or not, so each parser and the caller see the buffer from its
                        // start.
                        if (list.get(i).bufferHasMarker(buffer, contentCallback)) {
                            found = true;
                            break;
                        }
                    } finally {
                        ((Buffer) buffer).position(0);
                    }
                }
                return found;
            case 4:
                RecyclableBufferedInputStream stream = (RecyclableBufferedInputStream) ((com.bumptech.glide.load.data.h_2) this.primary).c;
                stream.reset();
                List streamParsers = (List) this.tertiary;
                ArrayPool pool = (ArrayPool) this.secondary;
                // Marks with a read limit of 5242880 bytes; each reset in the loop returns to this
                // point, and it may fail if a parser reads past that limit.
                stream.mark(5242880);
                int count = streamParsers.size();
                boolean matched = false;
                for (int index = 0; index < count; index++) {
                    try {
                        // Stops at the first parser that reports a marker; the finally reset still
                        // runs on that path, leaving the stream at the mark for the caller.
                        if (((HeaderParser) streamParsers.get(index)).hasMarker(stream, pool)) {
                            matched = true;
                            break;
                        }
                    } finally {
                        stream.reset();
                    }
                }
                return matched;
            default:
                List<HeaderParser> parsers = (List) this.secondary;
                com.bumptech.glide.load.data.h_2 rewinder = (com.bumptech.glide.load.data.h_2) this.tertiary;
                ArrayPool callback = (ArrayPool) this.primary;
                int total = parsers.size();
                boolean result = false;
                int position = 0;
                // Handles each parser's stream the same way as the default branch of getImageType,
                // but stops as soon as one parser reports a marker; with no parsers the result
                // stays false.
                while (true) {
                    if (position < total) {
                        RecyclableBufferedInputStream input = null;
                        boolean hasMarker;
                        try {
                            input = new RecyclableBufferedInputStream(new FileInputStream(rewinder.e().getFileDescriptor()), callback);
                            hasMarker = parsers.get(position).hasMarker(input, callback);
                        } catch (Throwable error) {
                            if (input != null) {
                                input.release();
                            }
                            rewinder.e();
                            throw error;
                        }
                        input.release();
                        rewinder.e();
                        if (!hasMarker) {
                            position++;
                        } else {
                            result = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                return result;
        }
    }

    public void scheduleJob(TransportContext transportContext, int attemptNumber, boolean force) {
        SchedulerConfig config = (SchedulerConfig) this.tertiary;
        Context context = (Context) this.primary;
        // The platform JobScheduler comes from the Context in primary; the SchedulerConfig is in
        // tertiary and the event store in secondary.
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
        // The job id is an Adler32 checksum of package name, backend name, the priority as four
        // big-endian bytes and the extras when present, so one transport context keeps the same id
        // across calls.
        Adler32 adler32 = new Adler32();
        adler32.update(context.getPackageName().getBytes(Charset.forName("UTF-8")));
        ContextValue contextValue = (ContextValue) transportContext;
        adler32.update(contextValue.backendName.getBytes(Charset.forName("UTF-8")));
        adler32.update(ByteBuffer.allocate(4).putInt(PriorityMapping.toValue(contextValue.priority)).array());
        byte[] extras = contextValue.extras;
        if (extras != null) {
            adler32.update(extras);
        }
        // Adler32 values fit in 32 unsigned bits, so this cast keeps them whole as bits but can
        // yield a negative id.
        int jobId = (int) adler32.getValue();
        if (!force) {
            // Scans pending jobs only when force is false; the attempt number is read from each
            // job's extras, with 0 when the key is absent.
            Iterator<JobInfo> it = jobScheduler.getAllPendingJobs().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                JobInfo next = it.next();
                int pendingAttempt = next.getExtras().getInt("attemptNumber");
                if (next.getId() == jobId) {
                    // An equal or later queued attempt wins: pending attempt 2 with requested
                    // attempt 1 returns early, while pending 1 with requested 3 breaks out and
                    // schedules again under the same id, replacing the pending job.
                    if (pendingAttempt >= attemptNumber) {
                        com.bumptech.glide.e.l("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...", transportContext);
                        return;
                    }
                    break;
                }
            }
        }
        // Stays 0 when no row exists for this backend and priority; the finally closes the cursor
        // even if reading fails.
        Long nextRequest = 0L;
        Cursor rawQuery = ((SqliteStore) ((EventStore) this.secondary)).getDatabase().rawQuery("SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?", new String[]{contextValue.backendName, String.valueOf(PriorityMapping.toValue(contextValue.priority))});
        try {
            if (rawQuery.moveToNext()) {
                nextRequest = Long.valueOf(rawQuery.getLong(0));
            }
        } finally {
            rawQuery.close();
        }
        long nextRequestMs = nextRequest.longValue();
        JobInfo.Builder builder = new JobInfo.Builder(jobId, new ComponentName(context, JobInfoSchedulerService.class));
        ContextValue scheduledValue = (ContextValue) transportContext;
        // The minimum latency comes from the config using priority, the stored next-request time
        // and the attempt number; the log line below calls getScheduleDelay again with the same
        // arguments.
        builder.setMinimumLatency(config.getScheduleDelay(scheduledValue.priority, nextRequestMs, attemptNumber));
        // config.configs must hold an entry for this priority; otherwise the lookup gives null and
        // reading its flags throws.
        Set set = ((ConfigValue) config.configs.get(scheduledValue.priority)).flags;
        // NETWORK_UNMETERED selects network type 2 and every other case type 1; the charging and
        // idle requirements are added only when their flags are present.
        if (set.contains(Flag.NETWORK_UNMETERED)) {
            builder.setRequiredNetworkType(2);
        } else {
            builder.setRequiredNetworkType(1);
        }
        if (set.contains(Flag.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true);
        }
        if (set.contains(Flag.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true);
        }
        PersistableBundle persistableBundle = new PersistableBundle();
        // The extras carry attemptNumber, which the pending-job check above reads back, plus
        // backend name, priority value and, when present, the extras bytes as Base64 text.
        persistableBundle.putInt("attemptNumber", attemptNumber);
        persistableBundle.putString("backendName", scheduledValue.backendName);
        persistableBundle.putInt("priority", PriorityMapping.toValue(scheduledValue.priority));
        byte[] scheduledExtras = scheduledValue.extras;
        if (scheduledExtras != null) {
            persistableBundle.putString("extras", Base64.encodeToString(scheduledExtras, 0));
        }
        builder.setExtras(persistableBundle);
        Object[] logArgs = {transportContext, Integer.valueOf(jobId), Long.valueOf(config.getScheduleDelay(scheduledValue.priority, nextRequestMs, attemptNumber)), Long.valueOf(nextRequestMs), Integer.valueOf(attemptNumber)};
        String tag = com.bumptech.glide.e.p("JobInfoScheduler");
        // The message is formatted only when Log.isLoggable passes, so String.format is skipped
        // otherwise.
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, String.format("Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d", logArgs));
        }
        jobScheduler.schedule(builder.build());
    }

    @Override
    public Sink getSink() {
        // Returns the buffered sink the Connection constructor stored in tertiary; with any other
        // layout the cast fails unless the slot is null.
        return (RealSink) this.tertiary;
    }

    @Override
    public Source getSource() {
        // Returns the buffered source the Connection constructor stored in secondary alongside the
        // sink.
        return (RealSource) this.secondary;
    }

    public void showRateDialog() {
        // Does nothing once the is_rated preference is true; an absent key reads as false, so the
        // dialog keeps appearing until true is stored.
        if (((PrefsManager) this.tertiary).preferences.getBoolean("is_rated", false)) {
            return;
        }
        Object host = this.primary;
        // Each call replaces secondary with a new Dialog on the Activity in primary, and the
        // listeners below receive this object.
        this.secondary = new Dialog((Activity) host);
        ((Dialog) this.secondary).requestWindowFeature(1);
        ((Dialog) this.secondary).setContentView(com.brilavia.emojistickerspack.R.layout.rate_us_dialog);
        ((Dialog) this.secondary).getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ((Dialog) this.secondary).setCancelable(false);
        // Copying the window's current attributes first means only width and height change when
        // the attributes are set back.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(((Dialog) this.secondary).getWindow().getAttributes());
        layoutParams.width = -1;
        layoutParams.height = -2;
        ((Dialog) this.secondary).getWindow().setAttributes(layoutParams);
        RatingBar ratingBar = ((Dialog) this.secondary).findViewById(com.brilavia.emojistickerspack.R.id.ratingBar);
        View laterView = ((Dialog) this.secondary).findViewById(com.brilavia.emojistickerspack.R.id.later);
        View noView = ((Dialog) this.secondary).findViewById(com.brilavia.emojistickerspack.R.id.no);
        View thanksView = ((Dialog) this.secondary).findViewById(com.brilavia.emojistickerspack.R.id.tk);
        // The later button's listener also gets the rating bar; the no and thanks buttons share
        // DialogButtonListener and are told apart by its second argument.
        laterView.setOnClickListener(new DialogActionListener(4, this, ratingBar));
        noView.setOnClickListener(new DialogButtonListener(this, 0));
        thanksView.setOnClickListener(new DialogButtonListener(this, 1));
        ((Dialog) this.secondary).show();
    }

    @Override
    public String toString() {
        // Kind 12 renders the name in primary followed by the list values in braces; with name
        // Point and values 3 and null the result is Point{3, null}, and an empty list gives
        // Point{}.
        switch (this.kind) {
            case 12:
                StringBuilder sb = new StringBuilder(32);
                sb.append((String) this.primary);
                sb.append('{');
                String separator = "";
                // Starts at the node after the head in secondary, so the head's own value is never
                // printed.
                for (ValueHolder node = (ValueHolder) ((ValueHolder) this.secondary).next; node != null; node = (ValueHolder) node.next) {
                    Object value = node.value;
                    sb.append(separator);
                    if (value != null && value.getClass().isArray()) {
                        // Arrays are wrapped in a one-element array for deepToString and the outer
                        // brackets are cut off: an int array 1, 2 gives [[1, 2]] and appends [1,
                        // 2], so primitive and nested arrays print by content.
                        String deepToString = Arrays.deepToString(new Object[]{value});
                        sb.append((CharSequence) deepToString, 1, deepToString.length() - 1);
                    } else {
                        sb.append(value);
                    }
                    // The separator is set only after the first value is appended, so a comma
                    // precedes each later value but not the first.
                    separator = ", ";
                }
                sb.append('}');
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Kind 6: for each mask, primary gets a ShapeKeyframeAnimation over its path keyframes and
     * secondary its opacity animation, at the same index as the mask in tertiary, so the three
     * lists stay aligned; an empty list gives two empty lists.
     */
    public TaggedTask(List list) {
        this.kind = 6;
        this.tertiary = list;
        this.primary = new ArrayList(list.size());
        this.secondary = new ArrayList(list.size());
        for (int i = 0; i < list.size(); i++) {
            ((ArrayList) this.primary).add(new ShapeKeyframeAnimation((List) ((Mask) list.get(i)).getMaskPath().getKeyframes()));
            ((ArrayList) this.secondary).add(((Mask) list.get(i)).getOpacity().createAnimation());
        }
    }

    /**
     * Kind 2, for showRateDialog: the Activity goes in primary and the PrefsManager instance in
     * tertiary; secondary stays null until the dialog is built.
     */
    public TaggedTask(Activity activity) {
        this.kind = 2;
        this.primary = activity;
        this.tertiary = PrefsManager.getInstance(activity);
    }

    /**
     * Kind 0: keeps the connection in primary and wraps its input and output in the buffered
     * source and sink that getSource and getSink return.
     */
    public TaggedTask(Connection connection) {
        this.kind = 0;
        this.primary = connection;
        this.secondary = Streams.bufferSource((okio.Source) connection.input);
        this.tertiary = Streams.bufferSink((okio.Sink) connection.output);
    }

    /**
     * Kind 8, for collect: the transform must also be a SuspendLambda, or the cast here throws.
     */
    public TaggedTask(Flow flow, StateFlow stateFlow, Function3 transform) {
        this.kind = 8;
        this.primary = flow;
        this.secondary = stateFlow;
        this.tertiary = (SuspendLambda) transform;
    }

    /**
     * Kind 12, for toString: primary is the name, and one fresh ValueHolder is shared by secondary
     * and tertiary.
     */
    public TaggedTask(String str) {
        this.kind = 12;
        ValueHolder holder = new ValueHolder();
        this.secondary = holder;
        this.tertiary = holder;
        this.primary = str;
    }

    /**
     * Kind 4: both arguments are null-checked first; primary then gets a wrapper built from the
     * MarkStream and the pool, parsers go in tertiary and the pool in secondary, the layout the
     * kind 4 branches read.
     */
    public TaggedTask(MarkStream markStream, ArrayList parsers, ArrayPool contentCallback) {
        this.kind = 4;
        Preconditions.checkNotNull(contentCallback, "Argument must not be null");
        this.secondary = contentCallback;
        Preconditions.checkNotNull(parsers, "Argument must not be null");
        this.tertiary = parsers;
        this.primary = new com.bumptech.glide.load.data.h_2(markStream, contentCallback);
    }

    /**
     * Kind 16: primary holds the text from e.h encoded as UTF-8 bytes, secondary the mixed
     * multipart type and tertiary an empty list.
     */
    public TaggedTask() {
        this.kind = 16;
        String text = com.mbridge.msdk.advanced.manager.e.h("toString(...)");
        this.primary = ByteString.encodeUtf8(text);
        this.secondary = MultipartBody.MIXED;
        this.tertiary = new ArrayList();
    }

    /**
     * Kind 5: null checks as for kind 4, with the pool in primary, parsers in secondary and a
     * wrapper of the descriptor in tertiary, the layout that every default image branch reads.
     */
    public TaggedTask(ParcelFileDescriptor parcelFileDescriptor, ArrayList parsers, ArrayPool contentCallback) {
        this.kind = 5;
        Preconditions.checkNotNull(contentCallback, "Argument must not be null");
        this.primary = contentCallback;
        Preconditions.checkNotNull(parsers, "Argument must not be null");
        this.secondary = parsers;
        this.tertiary = new com.bumptech.glide.load.data.h_2(parcelFileDescriptor);
    }

    /**
     * Kind 19 keeps the load job, request and engine in tertiary, secondary and primary.
     */
    public TaggedTask(LoadJob loadJob, LoadRequest loadRequest, LoadEngine loadEngine) {
        this.kind = 19;
        this.tertiary = loadJob;
        this.secondary = loadRequest;
        this.primary = loadEngine;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable, checked or not,
        // propagates unchanged; the method never returns, and its return type only lets callers
        // write throw sneakyThrow(error).
        throw (T) thrown;
    }
}
