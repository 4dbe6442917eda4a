// Stand-in for the connectivity library's register holder: the connect, disconnect and bind registers (null
// when unused).
package com.novoda.merlin;

public class Registrar {
    public final Register<?> mConnectables;
    public final Register<?> mDisconnectables;
    public final Register<?> mBindables;

    public Registrar(Register<?> connectables, Register<?> disconnectables, Register<?> bindables) {
        this.mConnectables = connectables;
        this.mDisconnectables = disconnectables;
        this.mBindables = bindables;
    }
}
