// Stand-in for the path router (outside code no registry serves): a generated <Class>$$Router$$Autowired copies a
// routed target's arguments into its fields.
package com.base.router.facade.template;

public interface ISyringe {
    void inject(Object target);
}
