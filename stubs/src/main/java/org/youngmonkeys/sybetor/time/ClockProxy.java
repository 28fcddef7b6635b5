// Stand-in of the platform's clock, which can't be had.
package org.youngmonkeys.sybetor.time;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import java.time.LocalDateTime;

@EzySingleton
public class ClockProxy {

    public LocalDateTime nowDateTime() {
        return LocalDateTime.now();
    }
}
