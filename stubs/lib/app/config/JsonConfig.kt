package app.config

/** Stand-in for the OIDC client library's JSON settings (no member is called; stubs/README.md). */
class JsonConfig
