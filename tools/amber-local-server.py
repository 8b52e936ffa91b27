#!/usr/bin/env python3
"""Local stand-in for the in-house servers the platform libraries talk to (com.renrafen.lib).

The app finds it through its server setting: the preference "server" of "amber_domain_config", else
the system property "renrafen.server", else http://127.0.0.1:8190 (see AmberDomainConfig).
It answers, on loopback only:
  GET /domain/config          the domain list: every slot (ad config, ad log, landavik, app info)
                              points back at this server
  GET /2/all/appinfo/info     app info for update/recover: no update, nothing to recover
  GET|POST /adcontrol.php, /adslog.php, /ad.php   empty ad answers (no ads served)
  GET /Api/getConfigList/     the ad config: the splash's app-open unit with Audience Network (its stand-in in
                              stubs/ loads a placeholder ad) in its waterfall
Anything else gets 404. Stdlib only.

Usage: python3 tools/amber-local-server.py [--port N] [--domain-base URL]
Port 0 picks a free port; the port in use is printed first, on its own line.
"""
import argparse
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer


def make_handler(base):
    answers = {
        '/domain/config': {'domains': [base, base, base, base]},
        '/2/all/appinfo/info': {'code': 0, 'update': None, 'recover': None},
        '/adcontrol.php': {'code': 0, 'data': {}},
        '/adslog.php': {'code': 0},
        '/ad.php': {'code': 0, 'ads': []},
        '/Api/getConfigList/': {'status': 'ok', 'errno': 0, 'data': {'app_id': 60214, 'controller': [
            {'conf_id': '1', 'app_placement_id': 'YOUR_AD_PLACEMENT_ID', 'concurrent': '1',
             'ad': [{'platform_id': 50001, 'placement_app_id': 'fb', 'placement_id': 'fb_YOUR_AD_PLACEMENT_ID'}]}]}},
    }

    class Handler(BaseHTTPRequestHandler):
        def answer(self):
            path = self.path.split('?', 1)[0]
            if path not in answers:
                self.send_error(404)
                return
            body = json.dumps(answers[path]).encode('utf-8')
            self.send_response(200)
            self.send_header('Content-Type', 'application/json; charset=utf-8')
            self.send_header('Content-Length', str(len(body)))
            self.end_headers()
            self.wfile.write(body)

        def do_GET(self):
            self.answer()

        def do_POST(self):
            length = int(self.headers.get('Content-Length') or 0)
            if length:
                self.rfile.read(length)
            self.answer()

        def log_message(self, fmt, *args):
            sys.stderr.write('amber-local-server: ' + (fmt % args) + '\n')

    return Handler


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--port', type=int, default=8190)
    ap.add_argument('--domain-base', help='base url the domain list names (default: this server)')
    args = ap.parse_args()
    server = ThreadingHTTPServer(('127.0.0.1', args.port), None)
    port = server.server_address[1]
    base = args.domain_base or 'http://127.0.0.1:%d' % port
    server.RequestHandlerClass = make_handler(base)
    print(port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == '__main__':
    main()
