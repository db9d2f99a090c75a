package backend;

/**
 * The backend stand-in's routes, by area.
 */
class Api {

    static void register(Backend b) {
        b.openRoute("api/app/config", req -> req.backend.state.seed.config);
        LoginApi.register(b);
    }
}
