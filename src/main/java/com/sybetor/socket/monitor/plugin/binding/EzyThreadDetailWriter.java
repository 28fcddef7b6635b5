/*
 * Turns one thread's monitoring detail into a keyed object holding its id, name and CPU time, so
 * the marshaller can send it to clients.
 */
package com.sybetor.socket.monitor.plugin.binding;

import com.tvd12.ezyfox.binding.EzyMarshaller;
import com.tvd12.ezyfox.binding.EzyWriter;
import com.tvd12.ezyfox.binding.annotation.EzyWriterImpl;
import com.tvd12.ezyfox.entity.EzyObject;
import com.tvd12.ezyfox.factory.EzyEntityFactory;
import com.tvd12.ezyfox.monitor.data.EzyThreadDetail;

@EzyWriterImpl
public class EzyThreadDetailWriter implements EzyWriter<EzyThreadDetail, EzyObject> {

    @Override
    public EzyObject write(EzyMarshaller marshaller, EzyThreadDetail input) {
        // These key strings are the field names clients read, so renaming one changes the reply
        // shape for every response that includes a thread.
        return EzyEntityFactory.newObjectBuilder()
            .append("id", input.getId())
            .append("name", input.getName())
            .append("cpuTime", input.getCpuTime())
            .build();
    }
}
