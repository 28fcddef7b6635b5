/*
 * Turns a process-wide thread snapshot into an object with the total CPU time across threads and
 * an array of per-thread entries. Each thread is handed back to the marshaller, so its shape comes
 * from whichever writer is registered for a single thread detail.
 */
package com.sybetor.socket.monitor.plugin.binding;

import com.tvd12.ezyfox.binding.EzyMarshaller;
import com.tvd12.ezyfox.binding.EzyWriter;
import com.tvd12.ezyfox.binding.annotation.EzyWriterImpl;
import com.tvd12.ezyfox.builder.EzyObjectBuilder;
import com.tvd12.ezyfox.entity.EzyArray;
import com.tvd12.ezyfox.entity.EzyObject;
import com.tvd12.ezyfox.factory.EzyEntityFactory;
import com.tvd12.ezyfox.monitor.data.EzyThreadDetail;
import com.tvd12.ezyfox.monitor.data.EzyThreadsDetail;

@EzyWriterImpl
public class EzyThreadsDetailWriter implements EzyWriter<EzyThreadsDetail, EzyObject> {
    @Override
    public EzyObject write(EzyMarshaller marshaller, EzyThreadsDetail input) {
        EzyObjectBuilder builder = EzyEntityFactory.newObjectBuilder()
            .append("totalThreadsCpuTime", input.getTotalThreadsCpuTime());
        EzyArray threads = EzyEntityFactory.newArray();
        // An empty thread list still yields an empty array under the threads key, not a missing
        // key.
        for (EzyThreadDetail thread : input.getThreads()) {
            threads.add((Object) marshaller.marshal(thread));
        }
        // The array is attached only after the loop has filled it.
        return builder.append("threads", threads).build();
    }
}
