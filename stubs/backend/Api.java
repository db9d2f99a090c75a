/*
 * Serves api/app/config from the seed data, then lets each area class add its routes.
 */
package backend;

/**
 * The backend stand-in's routes, by area.
 */
class Api {

    static void register(Backend b) {
        b.openRoute("api/app/config", req -> req.backend.state.seed.config);
        CommonApi.register(b);
        LoginApi.register(b);
        AuthApi.register(b);
        FeedApi.register(b);
        IndexApi.register(b);
        PubApi.register(b);
        MsgApi.register(b);
        FindApi.register(b);
        MineApi.register(b);
        ProfileApi.register(b);
    }
}
