package io.cydelor.intellij.debug.dap;

import com.intellij.openapi.diagnostic.Logger;

import io.cydelor.intellij.common.JsonMap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.util.ByteProcessor;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Splits incoming bytes into DAP messages, each framed as "Content-Length: N", a blank line, then
 * N bytes of UTF-8 JSON.
 */
public class DapDecoder extends ByteToMessageDecoder {

    private static final Logger LOG = Logger.getInstance(DapDecoder.class);

    /**
     * The body length still awaited after a header was read but its body was incomplete; 0 means
     * none.
     */
    private int remaining;

    /**
     * Return the index of \r\n\r\n if found, otherwise -1. Does not alter the buffer index.
     */
    private static int findCrLfCrLf(ByteBuf buffer) {
        int totalLength = buffer.readableBytes();

        final int readerIndex = buffer.readerIndex();

        // fast-forward to \n
        int lfIndex = buffer.forEachByte(readerIndex, totalLength, ByteProcessor.FIND_LF);

        // immediately succeed if offset-1 is \r
        if (lfIndex > 0 && buffer.getByte(lfIndex - 1) == '\r') {
            // Counts the bytes from the \n to the end of the readable data. More than 2 are needed
            // to read the two bytes after it. Only the first \n is examined.
            int more = readerIndex + totalLength - lfIndex;
            if (more > 2) {
                // check for \r\n after the \n
                if (buffer.getByte(lfIndex + 1) == '\r' &&
                        buffer.getByte(lfIndex + 2) == '\n')
                    return lfIndex - 1;
            }
        }

        return -1;
    }

    private static JsonMap decode(ByteBuf in, int length) {
        final String msg = in.readCharSequence(length, StandardCharsets.UTF_8).toString();
        if (LOG.isTraceEnabled()) {
            LOG.trace("dap << " + msg);
        }
        return new JsonMap(msg);
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) {
        // complete existing message if there is enough data
        if (remaining > 0 && in.readableBytes() >= remaining) {
            out.add(decode(in, remaining));
            remaining = 0;
        }

        int pos;
        while ((pos = findCrLfCrLf(in)) != -1) {
            // pos points at the left-most \r of the first \r\n\r\n
            final int delimiterPos = pos;

            // read reversed back to the colon preceding the length
            do {
                --pos;
            } while (in.getByte(pos) != ':');
            pos++;
            in.readerIndex(pos);
            final CharSequence lengthString = in.readCharSequence(delimiterPos - pos, StandardCharsets.UTF_8);
            int contentLength = Integer.parseInt(lengthString.toString().trim());

            // Skips the four delimiter bytes, leaving the reader at the first body byte.
            in.readerIndex(delimiterPos + 4);
            if (in.readableBytes() >= contentLength) {
                out.add(decode(in, contentLength));
                remaining = 0;
            } else {
                // The body is incomplete. The unread bytes stay buffered, and a later call
                // finishes the message once enough data has arrived.
                remaining = contentLength;
            }
        }
    }
}
