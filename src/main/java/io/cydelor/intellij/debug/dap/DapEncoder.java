/*
 * Frames each outgoing DapRequest as a "Content-Length: N" header, a blank line and the JSON body,
 * the same framing DapDecoder reads back.
 */
package io.cydelor.intellij.debug.dap;

import com.intellij.openapi.diagnostic.Logger;

import io.cydelor.intellij.debug.dap.request.DapRequest;
import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageEncoder;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class DapEncoder extends MessageToMessageEncoder<DapRequest<?>> {

    private static final Logger LOG = Logger.getInstance(DapEncoder.class);
    private static final byte[] CONTENT_LENGTH_COLON = "Content-Length: ".getBytes(StandardCharsets.UTF_8);
    private static final byte[] CRLF_CRLF = "\r\n\r\n".getBytes(StandardCharsets.UTF_8);

    @Override
    protected void encode(ChannelHandlerContext ctx, DapRequest<?> request, List<Object> out) throws Exception {
        String jsonString = request.toJsonString();
        if (LOG.isTraceEnabled()) {
            LOG.trace("dap >> " + jsonString);
        }
        // The buffer comes from the channel's allocator and is handed on down the outbound
        // pipeline through out.
        ByteBuf buf = ctx.alloc().buffer();
        byte[] bytes = jsonString.getBytes(StandardCharsets.UTF_8);
        buf.writeBytes(CONTENT_LENGTH_COLON);
        // N counts UTF-8 bytes, not chars: {"a":"é"} is 9 chars but 10 bytes, so the header reads
        // "Content-Length: 10".
        buf.writeCharSequence("" + bytes.length, StandardCharsets.UTF_8);
        buf.writeBytes(CRLF_CRLF);
        buf.writeBytes(bytes);
        out.add(buf);
    }
}
