// Stand-in of the platform's login data, which can't be had: the data object of a login request.
package org.youngmonkeys.sybetor.socket.data;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class SocketLoginData {
    private final String accessToken;
    private final String adminAccessToken;
}
