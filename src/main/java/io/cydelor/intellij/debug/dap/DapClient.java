/*
 * Connects to a Karate debug adapter over TCP with Netty and exchanges Debug Adapter Protocol
 * messages: DapDecoder turns framed bytes into JsonMap messages, DapEncoder frames outgoing
 * requests, and this handler sits last in the pipeline. Each request is recorded under its seq
 * number with a CompletableFuture, which is completed when the response carrying that request_seq
 * arrives. Events are converted and passed to handlers registered per event name. The required
 * order is connect, then channelActive sends initialize, then the adapter's "initialized" event
 * syncs breakpoints and sends configurationDone and launch; a "stopped" event fetches threads and
 * the stack trace and suspends the IDE session.
 */
package io.cydelor.intellij.debug.dap;

import com.google.common.collect.Multimap;
import com.google.common.collect.Multimaps;
import com.intellij.execution.configurations.JavaParameters;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.util.ConcurrencyUtil;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.breakpoints.XLineBreakpoint;

import io.cydelor.intellij.common.JsonMap;
import io.cydelor.intellij.debug.KarateBreakpointProperties;
import io.cydelor.intellij.debug.KarateDebugProcess;
import io.cydelor.intellij.debug.dap.event.DapEvent;
import io.cydelor.intellij.debug.dap.event.OutputEvent;
import io.cydelor.intellij.debug.dap.event.StoppedEvent;
import io.cydelor.intellij.debug.dap.request.ConfigurationDoneRequest;
import io.cydelor.intellij.debug.dap.request.DapRequest;
import io.cydelor.intellij.debug.dap.request.InitializeRequest;
import io.cydelor.intellij.debug.dap.request.LaunchRequest;
import io.cydelor.intellij.debug.dap.request.StacktraceRequest;
import io.cydelor.intellij.debug.dap.request.ThreadsRequest;
import io.cydelor.intellij.debug.dap.response.DapResponse;
import io.cydelor.intellij.debug.dap.types.StackFrame;
import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectMaps;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;

public final class DapClient extends SimpleChannelInboundHandler<JsonMap> {

    private static final Logger LOG = Logger.getInstance(DapClient.class);

    /**
     * Set once by connect; a second connect call fails on it.
     */
    private final AtomicBoolean isConnected = new AtomicBoolean(false);
    /**
     * Set once by the "initialized" event; until then sendRequest's assertion allows only
     * InitializeRequest.
     */
    private final AtomicBoolean isInitialized = new AtomicBoolean(false);
    /**
     * Guards the stopped handler against re-entry.
     */
    private final AtomicBoolean isStopped = new AtomicBoolean(false);

    /**
     * One thread submits the write tasks in call order, and the channel's single event loop runs
     * them in that order, so requests reach the adapter in the order sendRequest was called.
     */
    private final ExecutorService requestExecutor =
            Executors.newSingleThreadExecutor(ConcurrencyUtil.newNamedThreadFactory("Karate DAP requests"));
    /**
     * One converter per event name; registering the same name again replaces it.
     */
    private final Map<String, Function<JsonMap, ? extends DapEvent>> eventTypes = new ConcurrentHashMap<>();
    /**
     * Handlers are kept per event name in registration order and run in that order; duplicates are
     * kept.
     */
    private final Multimap<String, Consumer<DapEvent>> eventHandlers =
            Multimaps.synchronizedListMultimap(Multimaps.newListMultimap(new HashMap<>(), ArrayList::new));
    /**
     * Keyed by request seq; filled by sendRequest and emptied by handleResponse. A repeated seq
     * overwrites the earlier entry.
     */
    private final Int2ObjectMap<CompletableFuture<?>> pendingResponses =
            Int2ObjectMaps.synchronize(new Int2ObjectOpenHashMap<>());
    /**
     * Same keys as pendingResponses; kept so a response can be converted with its request's
     * converter.
     */
    private final Int2ObjectMap<DapRequest<?>> sentRequests =
            Int2ObjectMaps.synchronize(new Int2ObjectOpenHashMap<>());

    private volatile EventLoopGroup nioEventLoopGroup;
    private volatile Channel channel;
    private volatile XDebugSession session;
    private volatile KarateDebugProcess debugProcess;
    private volatile JavaParameters params;

    /**
     * The built-in handlers are registered before any connection, so even the first events from
     * the adapter find them.
     */
    public DapClient() {
        addEventHandler("initialized", DapEvent::new, s -> initializeRemoteAdapter());
        addEventHandler("output", OutputEvent::new, o -> LOG.warn("output: " + o.output));
        // The flag covers only the synchronous part: it is cleared as soon as handleStoppedEvent
        // returns, before the threads and stack trace responses arrive.
        addEventHandler("stopped", StoppedEvent::new, e -> {
            if (!isStopped.compareAndSet(false, true)) {
                LOG.error("nested invocation of stopped event");
                return;
            }
            try {
                handleStoppedEvent(e);
            } finally {
                isStopped.compareAndSet(true, false);
            }
        });
    }

    public KarateDebugProcess getDebugProcess() {
        return debugProcess;
    }

    public boolean isInitialized() {
        return isInitialized.get();
    }

    /**
     * Session, process and params are stored before connecting because the channel callbacks use
     * them. params may be null, in which case launch is sent with no arguments.
     */
    public void connect(@NotNull XDebugSession session,
                        @NotNull KarateDebugProcess karateDebugProcess,
                        @NotNull String host,
                        int port,
                        JavaParameters params) {

        if (!isConnected.compareAndSet(false, true)) {
            throw new IllegalStateException("DAP client is already connected");
        }

        this.session = session;
        this.debugProcess = karateDebugProcess;
        this.params = params;

        // Four I/O threads; this group is the one shutdown closes.
        NioEventLoopGroup group = new NioEventLoopGroup(4, ConcurrencyUtil.newNamedThreadFactory("Karate DAP I/O"));
        this.nioEventLoopGroup = group;

        Bootstrap b = new Bootstrap();
        b.group(group);
        b.channel(NioSocketChannel.class);
        b.remoteAddress(new InetSocketAddress(host, port));
        b.handler(new ChannelInitializer<Channel>() {
            @Override
            public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
                LOG.error(cause);
            }

            @Override
            protected void initChannel(Channel c) {
                c.pipeline().addLast(new DapDecoder());
                c.pipeline().addLast(new DapEncoder());
                // Inbound bytes pass DapDecoder and then this handler; outbound requests pass
                // DapEncoder.
                c.pipeline().addLast(DapClient.this);
            }
        });

        // Fails with an exception if the group or channel type were not set.
        b.validate();
        // Connecting is asynchronous. The channel is only set in channelActive, and the initialize
        // request is sent from there. A failed connect is reported and ends the session.
        b.connect().addListener(future -> {
            if (!future.isSuccess()) {
                LOG.error("Could not connect to the Karate debug server on port " + port, future.cause());
                session.stop();
            }
        });
    }

    /**
     * Register event handler for the given event.
     */
    public <T extends DapEvent> void addEventHandler(@NotNull String eventName,
                                                     @NotNull Function<JsonMap, T> converter,
                                                     @NotNull Consumer<T> handler) {
        // The cast lets typed handlers sit in one multimap; handleEvent passes them whatever event
        // object it built for that name.
        @SuppressWarnings("unchecked")
        Consumer<DapEvent> consumer = (Consumer<DapEvent>) handler;
        // Replacing the converter here changes the event type that every earlier handler of this
        // name receives.
        eventTypes.put(eventName, converter);
        eventHandlers.put(eventName, consumer);
    }

    /**
     * Send a DAP request and asynchronously waiting for the response to be received.
     */
    public <T extends DapResponse> CompletableFuture<T> sendRequest(@NotNull DapRequest<T> request) {
        // Assertions take effect only when enabled; otherwise requests sent early are not rejected
        // here.
        assert isConnected.get();
        assert request instanceof InitializeRequest || isInitialized.get();

        int requestId = request.seq;
        // Both maps are filled before the write is scheduled, so a response arriving quickly still
        // finds its request and future.
        sentRequests.put(requestId, request);

        CompletableFuture<T> future = new CompletableFuture<>();
        pendingResponses.put(requestId, future);

        requestExecutor.submit(() -> {
            // channel is read when the task runs, so it must already have been set by
            // channelActive.
            channel.eventLoop().execute(() -> channel.writeAndFlush(request));
        });

        return future;
    }

    /**
     * Pending futures are not completed here; callers waiting on them are left waiting.
     */
    public void shutdown() {
        requestExecutor.shutdown();
        if (nioEventLoopGroup != null) {
            nioEventLoopGroup.shutdownGracefully();
        }
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
        // Set before sending initialize because sendRequest's write task reads this field.
        channel = ctx.channel();
        sendRequest(new InitializeRequest());
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void channelRead0(ChannelHandlerContext channelHandlerContext, @NotNull JsonMap json) throws Exception {
        String type = json.get("type");

        // Anything other than an event or a response is logged and dropped. Processing errors are
        // logged so the channel keeps reading.
        switch (type) {
            case "event":
                try {
                    handleEvent(json);
                } catch (Exception e) {
                    LOG.error("Error processing DAP event", e);
                }
                break;
            case "response":
                try {
                    handleResponse(json);
                } catch (Exception e) {
                    LOG.error("Error processing DAP response", e);
                }
                break;
            default:
                LOG.warn("Unhandled message type: " + type);
        }
    }

    /**
     * An event is dispatched only when both a converter and at least one handler are registered
     * for its name.
     */
    private void handleEvent(@NotNull JsonMap json) {
        String name = json.get("event");
        assert name != null;

        Function<JsonMap, ? extends DapEvent> eventType = eventTypes.get(name);
        if (eventType == null) {
            LOG.debug("ignoring unregistered DAP event: " + json);
            return;
        }

        Collection<Consumer<DapEvent>> handlers = eventHandlers.get(name);
        if (handlers.isEmpty()) {
            LOG.debug("no event handlers registered for event " + name);
            return;
        }

        Map<String, Object> body = json.get("body");
        DapEvent event;
        // Without a body the base DapEvent is built from the whole message; with one, the
        // converter sees only the body.
        if (body == null) {
            event = new DapEvent(json);
        } else {
            event = eventType.apply(new JsonMap(body));
        }

        // Each handler is isolated: an exception is logged and the remaining handlers still run.
        for (Consumer<DapEvent> handler : handlers) {
            try {
                handler.accept(event);
            } catch (Exception e) {
                LOG.warn(e);
            }
        }
    }

    /**
     * Matches the response to its request through request_seq and removes both entries, so each
     * future completes at most once.
     */
    private void handleResponse(@NotNull JsonMap json) {
        int requestId = json.get("request_seq");

        DapRequest<?> request = sentRequests.remove(requestId);
        assert request != null;

        @SuppressWarnings("unchecked")
        CompletableFuture<DapResponse> future = (CompletableFuture<DapResponse>) pendingResponses.remove(requestId);
        assert future != null;

        boolean success = json.get("success");
        // A successful response without a body completes with null, as a configurationDone reply
        // may. A failure completes exceptionally with the message or "unknown", which skips
        // thenAccept callbacks but still runs whenComplete.
        if (success) {
            Map<String, Object> body = json.get("body");
            if (body != null) {
                DapResponse response = request.converter.apply(new JsonMap(body));
                future.complete(response);
            } else {
                future.complete(null);
            }
        } else {
            String message = json.get("message");
            String messageString = message != null ? message : "unknown";
            future.completeExceptionally(new RuntimeException(messageString));
        }
    }

    /**
     * Runs on the "initialized" event. A second event throws, and handleEvent logs that as a
     * warning.
     */
    private void initializeRemoteAdapter() {
        if (!isInitialized.compareAndSet(false, true)) {
            throw new IllegalStateException("DAP client was already initialized");
        }

        // initializing adapter:  1) setting breakpoints, 2) configuration done, 3) launching
        debugProcess.getBreakpointHandler().syncBreakpoints();
        // launch is sent only after configurationDone succeeds; if it fails, the thenAccept
        // callback is skipped and the program is never launched.
        sendRequest(new ConfigurationDoneRequest()).thenAccept(response -> {
            // Karate receives the run configuration's program parameters unchanged.
            List<String> karateArgs = params == null ? Collections.emptyList() : params.getProgramParametersList().getList();
            sendRequest(new LaunchRequest(karateArgs));
        });
    }

    private void handleStoppedEvent(@NotNull StoppedEvent event) {
        LOG.debug("stopped: " + event);
        // The debug process callback runs before any request is sent.
        debugProcess.getOnKarateDebugEvent().run();

        // retrieve threads and stack frame
        final Integer currentThreadId = event.threadId;
        sendRequest(new ThreadsRequest()).thenAccept(threadsResponse -> {
            List<DynamicKarateExecutionStack> threads = threadsResponse.threads.stream()
                    .map(t -> new DynamicKarateExecutionStack(debugProcess, this, t))
                    .collect(Collectors.toList());

            // null when no listed thread has the stopped thread's id; the stack trace is still
            // requested.
            DynamicKarateExecutionStack currentThread = threads.stream()
                    .filter(thread -> thread.getThread().id == currentThreadId).findFirst().orElse(null);

            // top frame initialization is asynchronous
            sendRequest(new StacktraceRequest(currentThreadId)).whenComplete((stackTraceResponse, throwable) -> {

                // A failed stack trace request arrives here with a null response, so the pause
                // below still happens.
                DynamicKarateStackFrame ideFrame = null;
                if (currentThread != null) {
                    // The top frame is the first entry. An empty stack, or a failed request or one
                    // answered without a body, sets the thread's top frame to null and leaves the
                    // session's current frame unchanged.
                    StackFrame topFrame = stackTraceResponse == null || stackTraceResponse.stackFrames.isEmpty()
                            ? null : stackTraceResponse.stackFrames.get(0);
                    ideFrame = topFrame != null ? DapUtils.createStackFrame(debugProcess, this, topFrame) : null;
                    currentThread.setTopFrame(ideFrame);
                }

                if (currentThread != null && ideFrame != null) {
                    session.setCurrentStackFrame(currentThread, ideFrame, true);
                }

                // pause
                DynamicKarateSuspendContext suspendContext = new DynamicKarateSuspendContext(threads, currentThread);
                // Only the first hit id is used; for hitBreakpointIds [7, 9], the IDE breakpoint
                // registered under DAP server id 7 is reported. Other reasons, or an empty list,
                // fall through to positionReached.
                if ("breakpoint".equals(event.reason)) {
                    List<Integer> ids = event.hitBreakpointIds;
                    if (ids != null && !ids.isEmpty()) {
                        XLineBreakpoint<KarateBreakpointProperties> breakpoint =
                                debugProcess.getBreakpointHandler().getByDapServerId(ids.get(0));
                        assert breakpoint != null;
                        session.breakpointReached(breakpoint, null, suspendContext);
                        return;
                    }
                }
                session.positionReached(suspendContext);
            });
        });
    }

}
