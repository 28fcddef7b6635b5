// Stand-in of the platform's user service, which can't be had: the plugin only hands it on.
package org.youngmonkeys.sybetor.socket.service;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

@EzySingleton
public class SocketUserService {}
