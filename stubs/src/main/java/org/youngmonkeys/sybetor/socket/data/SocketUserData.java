// Stand-in of the platform's logged-in user data, which can't be had.
package org.youngmonkeys.sybetor.socket.data;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class SocketUserData {
    private final boolean admin;
    private final long adminId;
}
