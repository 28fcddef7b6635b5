// Stand-in of the platform's id query result, which can't be had.
package org.youngmonkeys.sybetor.result;

import com.tvd12.ezyfox.database.annotation.EzyQueryResult;

import lombok.Data;

@Data
@EzyQueryResult
public class IdResult {
    private long id;
}
