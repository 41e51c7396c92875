// Stand-in for the path router (outside code no registry serves): the service type a generated injector asks the
// router for; nothing in this build registers one, so the router answers null.
package com.base.router.facade.service;

public interface SerializationService {
}
